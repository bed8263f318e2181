package app.trading;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.hy.trading.bean.AppParamDataBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("StaticFieldLeak")
public final class AppContext {

    @NotNull
    public static final AppContext instance;
    @NotNull
    public static String appChannel = "";
    @Nullable
    public static Activity currentActivity;
    @Nullable
    public static String appSecret = "";
    @Nullable
    public static String appToken = "";
    @NotNull
    public static String appId;
    @Nullable
    public static AppParamDataBean appParam;

    @NotNull
    public final String getAppChannel() {
        return appChannel;
    }

    public final void setAppChannel(@NotNull String paramString) {
        Intrinsics.checkNotNullParameter(paramString, "<set-?>");
        appChannel = paramString;
    }

    @Nullable
    public final Activity getCurrentActivity() {
        return currentActivity;
    }

    public final void setCurrentActivity(@Nullable Activity paramActivity) {
        currentActivity = paramActivity;
    }

    @Nullable
    public final String getAppSecret() {
        return appSecret;
    }

    public final void setAppSecret(@Nullable String paramString) {
        appSecret = paramString;
    }

    @Nullable
    public final String getAppToken() {
        return appToken;
    }

    public final void setAppToken(@Nullable String paramString) {
        appToken = paramString;
    }

    @NotNull
    public final String getAppId() {
        return appId;
    }

    public final void setAppId(@NotNull String paramString) {
        Intrinsics.checkNotNullParameter(paramString, "<set-?>");
        appId = paramString;
    }

    @Nullable
    public final AppParamDataBean getAppParam() {
        return appParam;
    }


    public final void setAppParam(@Nullable AppParamDataBean paramWatchOrderIntoParam) {
        appParam = paramWatchOrderIntoParam;
    }
    static {
        AppContext AppContext = new AppContext();
        instance = AppContext;

        appId = "";
    }
    public AppContext() { }
}
