package com.tellerel.sdk2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.tellerel.sdk2.act.LoginAct;
import com.tellerel.sdk2.host.KyzhApiServer;
import com.tellerel.sdk2.init.KyzhLib;
import com.tellerel.sdk2.init.KyzhSdk;
import com.tellerel.sdk2.listener.AccountListener;
import com.tellerel.sdk2.listener.InitListener;
import com.tellerel.sdk2.listener.RequestListener;
import com.tellerel.sdk2.utils.CPResourceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Starts the API stand-in for each test, points the SDK at it and plays the game's part. */
@RunWith(RobolectricTestRunner.class)
public abstract class KyzhTestBase {
    protected static final String APP_ID = "7001";
    protected static final String APP_KEY = "app-key-of-the-test-game";

    protected KyzhApiServer server;
    protected Activity game;

    @Before
    public void startServer() throws Exception {
        server = new KyzhApiServer(APP_ID, APP_KEY);
        server.start();
        ApiUrls.baseUrl = server.baseUrl();
        KyzhSdk.init(RuntimeEnvironment.getApplication());
        KyzhLib.cleanData();
        KyzhLib.logoutListener = null;
        GlobalState.config = null;
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        KyzhLib.cleanData();
        server.stop();
    }

    /** Runs the main looper until the condition holds (the SDK's AsyncTasks post their results there). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** KyzhLib.init as the game calls it; returns "success" or "error". */
    protected String initSdk(String appId) {
        AtomicReference<String> got = new AtomicReference<>();
        KyzhLib.init(game, appId, APP_KEY, "", true, true, new InitListener() {
            @Override
            public void success() {
                got.set("success");
            }

            @Override
            public void error() {
                got.set("error");
            }
        });
        await(() -> got.get() != null);
        return got.get();
    }

    /** The game's AccountListener: "token|uid" on success, "error: message" else. */
    public static class Login implements AccountListener {
        public final AtomicReference<String> got = new AtomicReference<>();

        @Override
        public void success(String token, String user) {
            got.set(token + "|" + user);
        }

        @Override
        public void error(String message) {
            got.set("error: " + message);
        }
    }

    /** startLogin as the game calls it; returns the login screen it opens. */
    protected LoginAct openLogin(Login listener) {
        return Robolectric.buildActivity(LoginAct.class, startLogin(listener)).setup().get();
    }

    /** startLogin as the game calls it; returns the intent of the screen it starts. */
    protected Intent startLogin(Login listener) {
        KyzhLib.startLogin(listener);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static View view(Activity act, String id) {
        return act.findViewById(CPResourceUtil.getId(id));
    }

    protected static void type(Activity act, String id, String text) {
        ((EditText) view(act, id)).setText(text);
    }

    protected static void tap(Activity act, String id) {
        view(act, id).performClick();
    }

    /** Waits for the small-account list and picks the row given; returns what the game's listener got. */
    protected static String pickSmall(LoginAct login, Login listener, int row) {
        await(() -> login.smallLayout.getVisibility() == View.VISIBLE && login.smalls.size() > row);
        login.smallListView.performItemClick(null, row, row);
        await(() -> listener.got.get() != null);
        return listener.got.get();
    }

    /** Registers an account on the login screen and logs in with its first small account. */
    protected String registerAndLogin(String name, String password) {
        assertEquals("success", initSdk(APP_ID));
        Login listener = new Login();
        LoginAct login = openLogin(listener);
        type(login, "et_login_account", name);
        type(login, "et_login_password", password);
        tap(login, "tv_login_register");
        return pickSmall(login, listener, 0);
    }

    /** Collects a RequestListener's answer: the value, or "error: message". */
    public static class Result<T> implements RequestListener<T> {
        public final AtomicReference<Object> got = new AtomicReference<>();

        @Override
        public void onSuccess(T value) {
            got.set(value);
        }

        @Override
        public void error(String message) {
            got.set("error: " + message);
        }

        public Object get() {
            await(() -> got.get() != null);
            return got.get();
        }
    }
}
