/*
 * Process-wide session state in static fields: login data, the auth token, a gray flag, a fixed
 * timeout and the SDK name, read and written through the singleton instance.
 */
package app.trading;

import com.hy.trading.user.bean.LoginDataBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppState {

    @NotNull
    public static final AppState instance;
    @Nullable
    public static LoginDataBean loginData;
    /**
     * Timeout in milliseconds, 3000 ms = 3 s; a compile-time constant with no setter.
     */
    public static final int timeoutMs = 3000;

    @NotNull
    public static String sdkName;
    @Nullable
    public static String token = "";

    /**
     * Starts false, but setGray accepts null, so callers must not unbox it without a null check.
     */
    @Nullable
    public static Boolean gray = false;

    @Nullable
    public final Boolean getGray() {
        return gray;
    }

    @Nullable
    public final String getToken() {
        return token;
    }

    public final int getTimeoutMs() {
        return timeoutMs;
    }

    @Nullable
    public final LoginDataBean getLoginData() {
        return loginData;
    }

    @NotNull
    public final String getSdkName() {
        return sdkName;
    }

    public final void setGray(@Nullable Boolean value) {
        gray = value;
    }

    public final void setToken(@Nullable String value) {
        token = value;
    }

    public final void setLoginData(@Nullable LoginDataBean value) {
        loginData = value;
    }
    static {
        AppState appState = new AppState();
        instance = appState;
        sdkName = "TradingSDK";
    }

}
