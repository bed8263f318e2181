package app.trading;

import android.app.Activity;
import android.widget.Toast;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ToastUtil {

    @NotNull
    public static final ToastUtil instance;

    public final void showToast(@NotNull Activity paramContext, @NotNull String paramString, int paramInt) {
        Intrinsics.checkNotNullParameter(paramContext, "activity");
        Intrinsics.checkNotNullParameter(paramString, "msg");
        Toast.makeText(paramContext, paramString, paramInt).show();
    }
    static {
        ToastUtil utilInstance = new ToastUtil();
        instance = utilInstance;
    }

}
