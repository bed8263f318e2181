package app.trading;

import com.hy.trading.user.bean.LoginDataBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppState {

    @NotNull
    public static final AppState instance;
    @Nullable
    public static LoginDataBean loginData;
    public static final int timeoutMs = 3000;

    @NotNull
    public static String sdkName;
    @Nullable
    public static String extra = "";

    @Nullable
    public static Boolean flag = false;

    @Nullable
    public final Boolean getFlag() {
        return flag;
    }

    @Nullable
    public final String getExtra() {
        return extra;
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

    public final void setFlag(@Nullable Boolean paramBoolean) {
        flag = paramBoolean;
    }

    public final void setExtra(@Nullable String paramString) {
        extra = paramString;
    }

    public final void setLoginData(@Nullable LoginDataBean paramLoginDataBean) {
        loginData = paramLoginDataBean;
    }
    static {
        AppState appState = new AppState();
        instance = appState;
        sdkName = "TradingSDK";
    }

}
