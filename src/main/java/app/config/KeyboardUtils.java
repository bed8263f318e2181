/*
 * Shows or hides the soft keyboard for a view through the application's input method service; any
 * exception is printed and swallowed, so callers never see a failure.
 */
package app.config;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘帮助类
 */
public class KeyboardUtils {
    /**
     * 显示键盘
     */
    public static void showKeyboard(View view, Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested first because the input method serves the focused view;
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View view, Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
