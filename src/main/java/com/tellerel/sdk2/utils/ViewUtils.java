/*
 * Gives the screen width in pixels and switches views between visible and gone.
 */
package com.tellerel.sdk2.utils;

import android.content.res.Resources;
import android.view.View;

public class ViewUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static void setVisibility(Boolean visible, View view) {
        // A null counts as false, so the view becomes GONE.
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }
}
