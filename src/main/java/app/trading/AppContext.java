/*
 * Process-wide holder for host-app data in static fields: the package name, the current Activity,
 * app id, key, secret and a parameter bean, each reached through a getter and setter on the
 * singleton. StandbyHostStore reads currentActivity to open SharedPreferences, so the Activity
 * must be set here before stored values can be read or written.
 */
package app.trading;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.hy.trading.bean.AppParamDataBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The suppression covers the Activity kept in a static field; it stays referenced until
 * setCurrentActivity replaces it or clears it with null.
 */
@SuppressLint("StaticFieldLeak")
public final class AppContext {

    @NotNull
    public static final AppContext instance;
    @NotNull
    public static String packageName = "";
    @Nullable
    public static Activity currentActivity;
    @Nullable
    public static String appSecret = "";
    @Nullable
    public static String appId = "";
    @NotNull
    public static String appKey;
    @Nullable
    public static AppParamDataBean appParam;

    @NotNull
    public final String getPackageName() {
        return packageName;
    }

    /**
     * Throws on null, so packageName is never null; it starts as an empty string.
     */
    public final void setPackageName(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        packageName = value;
    }

    @Nullable
    public final Activity getCurrentActivity() {
        return currentActivity;
    }

    public final void setCurrentActivity(@Nullable Activity activity) {
        currentActivity = activity;
    }

    @Nullable
    public final String getAppSecret() {
        return appSecret;
    }

    public final void setAppSecret(@Nullable String value) {
        appSecret = value;
    }

    @Nullable
    public final String getAppId() {
        return appId;
    }

    public final void setAppId(@Nullable String value) {
        appId = value;
    }

    @NotNull
    public final String getAppKey() {
        return appKey;
    }

    public final void setAppKey(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        appKey = value;
    }

    @Nullable
    public final AppParamDataBean getAppParam() {
        return appParam;
    }


    public final void setAppParam(@Nullable AppParamDataBean value) {
        appParam = value;
    }
    static {
        AppContext appContext = new AppContext();
        instance = appContext;

        appKey = "";
    }
    public AppContext() { }
}
