/*
 * Reports whether the activity's current configuration is landscape; any other orientation value
 * gives false.
 */
package com.tellerel.sdk2.utils;

import android.app.Activity;
import android.content.res.Configuration;

public class AppUtils {
    public static boolean isLand(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
