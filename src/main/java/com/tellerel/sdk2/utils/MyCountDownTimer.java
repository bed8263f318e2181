/*
 * A CountDownTimer that disables a text view and shows the whole seconds left on each tick. When
 * it finishes, it re-enables the view with the text captured at construction.
 */
package com.tellerel.sdk2.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/** The SMS button's countdown: disabled and showing the seconds left, then back to its own text. */
public class MyCountDownTimer extends CountDownTimer {
    private final Activity activity;
    private final TextView view;
    private final CharSequence text;

    public MyCountDownTimer(Activity activity, TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.view = view;
        // Captured once, so the timer must be built while the view still shows its normal label.
        this.text = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // cancel() also stops onFinish from running, so the view stays disabled once the activity
        // is finishing.
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        view.setEnabled(false);
        // Rounds up: 59001 ms left shows "60s", and 1000 ms shows "1s".
        view.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
        view.setText(text);
    }
}
