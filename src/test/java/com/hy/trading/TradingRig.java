package com.hy.trading;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.trading.ApiUrls;
import app.trading.AppState;
import app.trading.TradingApiServer;

import com.hy.trading.callback.BaseCallback;
import com.hy.trading.callback.InitCallback;
import com.hy.trading.callback.SendSmsCallback;
import com.hy.trading.user.bean.LoginDataBean;
import com.hy.trading.user.callback.CheckAuthenticationCallback;
import com.hy.trading.user.callback.LoginCallback;
import com.hy.trading.user.callback.LoginOutCallback;
import com.hy.trading.user.callback.UserAuthenticationCallback;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/** The trading tests' set-up: the API stand-in, the SDK pointed at it and initialised, and a callback to wait on. */
public final class TradingRig {
    public static final String APP_ID = "rig-app-7";
    public static final String APP_KEY = "rig-key-for-tests";
    public static final String PKG = "com.alvinex.hzzm";
    public static final long GAME = 712;

    public final TradingApiServer server = new TradingApiServer(APP_ID, APP_KEY);
    public Activity activity;

    public TradingRig start() throws Exception {
        server.start();
        ApiUrls.instance.setBaseUrl(server.baseUrl());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        return this;
    }

    public void stop() {
        server.stop();
    }

    /** initSDK as the game calls it; the state is reset first, as a new process would have it. */
    public JSONObject init() throws Exception {
        TradingSDKManager.INSTANCE.setMInitState(0);
        Result r = new Result();
        TradingSDKManager.INSTANCE.initSDK(APP_ID, APP_KEY, PKG, activity, "", r);
        return r.ok();
    }

    /** Logs in with a game token, which makes its token the SDK's session; returns the user's uid. */
    public String login(String gameToken) throws Exception {
        Result r = new Result();
        TradingSDKManager.INSTANCE.gameTokenLogin(GAME, gameToken, "7", r);
        r.ok();
        return AppState.loginData.getUid();
    }

    /** Publishes a coin offer as the logged-in user; returns the new commodity id. */
    public long publishCoin(String role, String price) throws Exception {
        Result r = new Result();
        TradingSDKManager.INSTANCE.gameCurrencyGrounding(GAME, 2, 7, "S7 Dawn", "gold pack", null, price, "r-" + role, role,
                3, 60, null, 5000, 1, r);
        return r.data().getLong("commodityId");
    }

    /** Every callback the SDK hands results to; records the one result it gets. */
    public static final class Result implements BaseCallback, InitCallback, SendSmsCallback, LoginCallback,
            LoginOutCallback, CheckAuthenticationCallback, UserAuthenticationCallback {
        public Integer code;
        public String msg;
        public String json;
        private boolean done;

        @Override
        public void onError(Integer code, String message) {
            this.code = code;
            this.msg = message;
            done = true;
        }

        @Override
        public void onSuccess(String data) {
            json = data;
            done = true;
        }

        @Override
        public void loginSuccess(LoginDataBean data) {
        }

        @Override
        public void loginOutSuccess(boolean isSuccess) {
        }

        @Override
        public void checkSuccess(boolean isAuthentication) {
        }

        @Override
        public void authenticationSuccess(boolean isSuccess) {
        }

        /** Runs the main looper until the SDK calls back. */
        public Result await() throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            while (!done && System.currentTimeMillis() < end) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("the SDK called back", done);
            return this;
        }

        /** The whole {code,msg,data} answer handed to onSuccess. */
        public JSONObject ok() throws Exception {
            await();
            assertNull("onError(" + code + ", " + msg + ")", code);
            assertNotNull(json);
            return new JSONObject(json);
        }

        public JSONObject data() throws Exception {
            return ok().getJSONObject("data");
        }

        /** The code handed to onError. */
        public int error() throws Exception {
            await();
            assertNull("no onSuccess", json);
            assertNotNull(code);
            return code;
        }
    }
}
