/*
 * Looks up resource ids by name and type at run time, in the package of the application held in
 * KyzhSdk.app.
 */
package com.tellerel.sdk2.utils;

import com.tellerel.sdk2.init.KyzhSdk;

/** Finds the SDK's resources by name in the app's package. */
public class CPResourceUtil {
    public static int getLayoutId(String name) {
        return getId(name, "layout");
    }

    public static int getId(String name) {
        return getId(name, "id");
    }

    public static int getColorId(String name) {
        return getId(name, "color");
    }

    public static int getDrawableId(String name) {
        return getId(name, "drawable");
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists, and callers receive
     * that 0 unchanged.
     */
    private static int getId(String name, String type) {
        return KyzhSdk.app.getResources().getIdentifier(name, type, KyzhSdk.app.getPackageName());
    }
}
