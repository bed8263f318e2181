/*
 * Shows a Toast on the given Activity with a caller-chosen duration, normally Toast.LENGTH_SHORT
 * or Toast.LENGTH_LONG. Like any Toast call, it needs a thread with a Looper, such as the main
 * thread.
 */
package app.trading;

import android.app.Activity;
import android.widget.Toast;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ToastUtil {

    @NotNull
    public static final ToastUtil instance;

    public final void showToast(@NotNull Activity activity, @NotNull String msg, int duration) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(msg, "msg");
        Toast.makeText(activity, msg, duration).show();
    }
    static {
        ToastUtil toastUtil = new ToastUtil();
        instance = toastUtil;
    }

}
