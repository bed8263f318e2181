/*
 * Shows the text as a long-duration toast in the given activity.
 */
package com.tellerel.sdk2.utils;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtils {
    public static void showL(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }
}
