/*
 * Base for every popup here: turns off clipping so the window may extend past the screen bounds,
 * and ignores dismiss calls made directly from key event dispatch.
 */
package app.popup;

import android.view.View;
import android.widget.PopupWindow;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public abstract class BasePopupWindow extends PopupWindow {
    public abstract void show();

    public BasePopupWindow() {
        setClippingEnabled(false);
    }

    @Override
    public void showAtLocation(@Nullable View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Index 0 is this method and index 1 is its direct caller, so only a caller named
        // dispatchKeyEvent is filtered; calls from hide or dismissSafely still dismiss.
        StackTraceElement[] stackTrace = new Exception().getStackTrace();

        Intrinsics.checkNotNullExpressionValue(stackTrace, "Exception().stackTrace");

        // Dismiss requests coming from key event dispatch (e.g. the back key) are ignored
        if (stackTrace.length >= 2 && Intrinsics.areEqual("dispatchKeyEvent", stackTrace[1].getMethodName())) return;

        super.dismiss();
    }
}
