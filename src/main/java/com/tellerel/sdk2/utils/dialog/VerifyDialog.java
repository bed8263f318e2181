/*
 * Shows an alert that back presses and outside touches can't cancel; its OK button calls the
 * listener's notice.
 */
package com.tellerel.sdk2.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.tellerel.sdk2.listener.EmptyListener;

public class VerifyDialog {
    /** Tells the player the real-name check passed; OK goes on. */
    public static void showPactDialog(Activity activity, EmptyListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("实名认证成功")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> listener.notice())
                .show();
    }
}
