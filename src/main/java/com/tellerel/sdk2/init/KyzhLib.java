package com.tellerel.sdk2.init;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tellerel.sdk2.AccountApi;
import com.tellerel.sdk2.FloatWindowHelper;
import com.tellerel.sdk2.GlobalState;
import com.tellerel.sdk2.LoginApi;
import com.tellerel.sdk2.SdkInitializer;
import com.tellerel.sdk2.act.LoginAct;
import com.tellerel.sdk2.beans.Config;
import com.tellerel.sdk2.beans.SmallAdd;
import com.tellerel.sdk2.listener.AccountListener;
import com.tellerel.sdk2.listener.GuestLoginListener;
import com.tellerel.sdk2.listener.InitListener;
import com.tellerel.sdk2.listener.LogoutListener;
import com.tellerel.sdk2.listener.PayListener;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.pager.pay.KyzhPayWebActivity;
import com.tellerel.sdk2.utils.SPUtils;

/** The SDK's entry for the game. */
public class KyzhLib {
    public static Activity act;
    /** Told when the server ends the session (code 100); set by setChangeAmountListener. */
    public static LogoutListener logoutListener;
    /** Told when the player logs out from the float menu; set by setLogoutBtnListener. */
    public static LogoutListener externalLogoutListener;
    public static AccountListener changeSmallListener;
    /** The game's listener of the login screen that is open. */
    public static AccountListener accountListener;
    private static PayListener payListener;

    public static final long HEART_BEAT_MS = 5 * 60 * 1000;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable heartBeat = new Runnable() {
        @Override
        public void run() {
            LoginApi.sendHeartBeat(new RequestListener<SmallAdd>() {
                @Override
                public void onSuccess(SmallAdd data) {
                }

                @Override
                public void error(String message) {
                }
            });
            handler.postDelayed(this, HEART_BEAT_MS);
        }
    };

    /**
     * Checks the app with the server and loads its config. appKey is the key of the requests' cipher and signs;
     * channel is sent in the gameParam header. The two flags are the game's; nothing in the SDK reads them.
     */
    public static void init(Activity activity, String appId, String appKey, String channel, boolean flag1,
                            boolean flag2, final InitListener listener) {
        act = activity;
        GlobalState.appId = appId;
        GlobalState.appKey = appKey;
        GlobalState.channelId = channel;
        SdkInitializer.checkAppPackage(ok -> {
            if (!ok) {
                listener.error();
                return;
            }
            SdkInitializer.fetchConfig(new RequestListener<Config.Data>() {
                @Override
                public void onSuccess(Config.Data data) {
                    if (data != null) {
                        GlobalState.config = data;
                        listener.success();
                    }
                }

                @Override
                public void error(String message) {
                    listener.error();
                }
            });
        });
    }

    /** Opens the login screen; the chosen small account's token and uid reach listener.success. */
    public static void startLogin(AccountListener listener) {
        accountListener = listener;
        act.startActivity(new Intent(act, LoginAct.class));
    }

    /** Called by the login screen once a small account is chosen and its login notice passed. */
    public static void loginDone() {
        handler.removeCallbacks(heartBeat);
        handler.postDelayed(heartBeat, HEART_BEAT_MS);
        FloatWindowHelper.initFloatWindow(act);
        if (accountListener != null) {
            accountListener.success(GlobalState.smallAccount.getToken(), GlobalState.smallAccount.getUid());
        }
    }

    public static void logOut(LogoutListener listener) {
        FloatWindowHelper.closeFloatWindow(0);
        cleanData();
        listener.success();
    }

    /** Ends the session: tokens, the chosen small account, the saved token of the auto-login and the heartbeat. */
    public static void cleanData() {
        handler.removeCallbacks(heartBeat);
        GlobalState.accountToken = "";
        GlobalState.smallAccount = null;
        SPUtils.prefs().edit().remove("token").apply();
    }

    public static void startPayWeb(Activity activity, String orderId, String productName, String price,
                                   String roleId, String serverId, PayListener listener) {
        payListener = listener;
        KyzhPayWebActivity.start(activity, orderId, serverId, price, productName, roleId);
    }

    public static PayListener getPayListener() {
        return payListener;
    }

    public static void pushRoleInfo(String roleId, String roleName, String serverId, String level, String serverName,
                                    String power, final GuestLoginListener listener) {
        AccountApi.pushRoleInfo(roleName, roleId, level, power, serverId, serverName, new RequestListener<String>() {
            @Override
            public void onSuccess(String data) {
                listener.success();
            }

            @Override
            public void error(String message) {
                listener.error(message);
            }
        });
    }

    public static void setChangeAmountListener(LogoutListener listener) {
        logoutListener = listener;
    }

    public static void setChangeSmallListener(AccountListener listener) {
        changeSmallListener = listener;
    }

    public static void setLogoutBtnListener(LogoutListener listener) {
        externalLogoutListener = listener;
    }
}
