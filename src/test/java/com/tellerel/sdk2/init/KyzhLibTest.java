/*
 * Exercises the calls the game makes on the SDK: init, log out, role reports, heartbeat and the
 * pay page. Each one runs against the test base's server, and the test reads back both the SDK's
 * global state and what the server recorded. Answer is a logout, guest-login and pay listener at
 * once, and turns each callback into one string. Its get waits for a callback, while reading got
 * directly checks that none came. Most tests start with registerAndLogin and split its token|uid
 * result on '|' to take the uid. Timed work is fired by idling the main looper through
 * Robolectric's shadow.
 */
package com.tellerel.sdk2.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tellerel.sdk2.ApiUrls;
import com.tellerel.sdk2.GlobalState;
import com.tellerel.sdk2.KyzhTestBase;
import com.tellerel.sdk2.UserLogoutApi;
import com.tellerel.sdk2.act.LoginAct;
import com.tellerel.sdk2.beans.UserLogout;
import com.tellerel.sdk2.listener.GuestLoginListener;
import com.tellerel.sdk2.listener.LogoutListener;
import com.tellerel.sdk2.listener.PayListener;
import com.tellerel.sdk2.pager.pay.KyzhPayWebActivity;
import com.tellerel.sdk2.utils.Constant;
import com.tellerel.sdk2.utils.RequestUtils;
import com.tellerel.sdk2.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The calls the game makes on KyzhSdk and KyzhLib, against the API stand-in. */
public class KyzhLibTest extends KyzhTestBase {

    static class Answer implements LogoutListener, GuestLoginListener, PayListener {
        /**
         * Holds only the latest callback as text, so a later callback overwrites an earlier one.
         */
        final AtomicReference<String> got = new AtomicReference<>();

        @Override
        public void success() {
            got.set("success");
        }

        @Override
        public void success(String s) {
            got.set("success " + s);
        }

        @Override
        public void error(String message) {
            got.set("error: " + message);
        }

        /**
         * Waits until some callback has set a value and returns it. To assert that nothing was
         * called, read got.get() directly instead.
         */
        String get() {
            await(() -> got.get() != null);
            return got.get();
        }
    }

    @Test
    public void sdkInitKeepsTheInstallIdAndTracksScreens() {
        // RAND_STR is already a 32-character id before this call. Clearing it and initialising
        // again must bring back the same value, so init is expected to reuse the stored install id
        // and not make a new one.
        String id = Constant.RAND_STR;
        assertEquals(32, id.length());
        Constant.RAND_STR = "";
        KyzhSdk.init(RuntimeEnvironment.getApplication());
        assertEquals(id, Constant.RAND_STR);

        // Building LoginAct with no intent is enough for it to appear in finishActivitys, and
        // destroy must remove it again.
        ActivityController<LoginAct> screen = Robolectric.buildActivity(LoginAct.class).setup();
        assertTrue(KyzhSdk.finishActivitys.contains(screen.get()));
        screen.destroy();
        assertFalse(KyzhSdk.finishActivitys.contains(screen.get()));
    }

    @Test
    public void initChecksTheAppAndLoadsItsConfig() {
        assertEquals("success", initSdk(APP_ID));
        // Init copies the key and the package from the server's app record, and points both the
        // fallback base URL and the config's pay URL at the server's /pay.
        assertEquals(APP_KEY, GlobalState.appKey);
        assertEquals(server.appPackage, GlobalState.packageName);
        assertEquals(server.baseUrl() + "/pay", ApiUrls.fallbackBaseUrl);
        assertEquals(server.baseUrl() + "/pay", GlobalState.config.getPay_url());
    }

    @Test
    public void initWithAnUnknownAppFails() {
        // An app id the server does not know yields the plain string "error", and no config is
        // left behind.
        assertEquals("error", initSdk("9999"));
        assertNull(GlobalState.config);
    }

    @Test
    public void logOutEndsTheSessionAndTheAutoLogin() {
        registerAndLogin("carol", "secret1");
        // The token preference is checked to be non-empty first, so the empty value later proves
        // that logOut cleared it.
        assertFalse(SPUtils.prefs().getString("token", "").isEmpty());
        Answer answer = new Answer();
        KyzhLib.logOut(answer);
        assertEquals("success", answer.get());
        assertNull(GlobalState.smallAccount);
        assertEquals("", SPUtils.prefs().getString("token", ""));
    }

    @Test
    public void endedSessionFiresTheGamesLogoutListener() {
        registerAndLogin("dave", "secret1");
        Answer expired = new Answer();
        // The listener registered here is the one the test expects to hear success once the
        // account's session ends.
        KyzhLib.setChangeAmountListener(expired);
        // the account is cancelled, so the server no longer knows its tokens (code 100)
        Result<UserLogout> cancel = new Result<>();
        UserLogoutApi.getUserLogout(cancel);
        // Waiting for the cancel reply ensures the account is gone before the role push is sent.
        cancel.get();
        Answer push = new Answer();
        KyzhLib.pushRoleInfo("r1", "Hero", "s1", "1", "S1", "10", push);
        assertEquals("success", expired.get());
        // The push's own listener is never called, because the ended session is reported to the
        // listener registered above.
        assertNull(push.got.get());
    }

    @Test
    public void pushRoleInfoReachesTheServer() {
        // The uid is the part after '|' in the token|uid string that registerAndLogin returns.
        String uid = registerAndLogin("erin", "secret1").split("\\|")[1];
        Answer answer = new Answer();
        KyzhLib.pushRoleInfo("role-9", "Hero", "s1", "12", "Server One", "3400", answer);
        assertEquals("success", answer.get());
        // The server keeps each role report as a map of the parameter names it received. Index 0
        // is the only report in this test.
        Map<String, String> report = server.roleReports.get(0);
        assertEquals(uid, report.get("small_id"));
        assertEquals(APP_ID, report.get("appid"));
        assertEquals("role-9", report.get("charid"));
        assertEquals("Hero", report.get("role_name"));
        assertEquals("12", report.get("level"));
        assertEquals("3400", report.get("power"));
        assertEquals("s1", report.get("serverid"));
        assertEquals("Server One", report.get("servername"));
    }

    @Test
    public void heartbeatRunsWhileLoggedIn() {
        String uid = registerAndLogin("frank", "secret1").split("\\|")[1];
        // Idling the main looper for exactly one heartbeat interval must send one heartbeat. The
        // request completes after the idle returns, hence the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(KyzhLib.HEART_BEAT_MS));
        await(() -> server.heartbeats.size() == 1);
        assertEquals(uid, server.heartbeats.get(0));

        KyzhLib.logOut(new Answer());
        // After logOut, two further intervals pass without a new heartbeat, so logging out stops
        // the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * KyzhLib.HEART_BEAT_MS));
        assertEquals(1, server.heartbeats.size());
    }

    @Test
    public void payPageOpensWithTheComputedUrlAndUnpaidIsAnError() throws Exception {
        String uid = registerAndLogin("gina", "secret1").split("\\|")[1];
        Answer answer = new Answer();
        // startPayWeb only starts an activity from game. The test takes that intent and builds the
        // pay activity from it by hand.
        KyzhLib.startPayWeb(game, "order-1", "Gold & Gems", "6.00", "role-9", "s1", answer);
        Intent intent = shadowOf(game).getNextStartedActivity();
        ActivityController<KyzhPayWebActivity> pay = Robolectric.buildActivity(KyzhPayWebActivity.class, intent).setup();
        String url = shadowOf(pay.get().webView).getLastLoadedUrl();
        // The sign is the MD5 of uid, app id, server id and amount concatenated with no separator.
        // Order id, role and ext info are not part of it.
        String sign = RequestUtils.md5(uid + APP_ID + "s1" + "6.00");
        // The ext info is percent-encoded in the query, so "Gold & Gems" becomes Gold%20%26%20Gems
        // and its '&' cannot split the query.
        assertEquals(server.baseUrl() + "/pay?uid=" + uid + "&appid=" + APP_ID + "&serverid=s1&amount=6.00"
                + "&charid=role-9&system=android&xiaohao=1&cporderid=order-1&extinfo=Gold%20%26%20Gems&sign=" + sign + "&sdk=1.0", url);

        // the page the web view shows: the stand-in accepts the sign and leaves the order unpaid
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        // Robolectric's WebView only records the URL and loads nothing, so the test fetches the
        // page itself to make the server see the order.
        assertEquals(200, page.getResponseCode());
        page.getInputStream().close();
        assertEquals("unpaid", server.orders.get(0).get("status"));
        assertEquals("order-1", server.orders.get(0).get("cporderid"));
        assertEquals("Gold & Gems", server.orders.get(0).get("extinfo"));

        // Closing the pay screen while the order is still unpaid must report an error to the pay
        // listener.
        pay.pause().stop().destroy();
        assertEquals("error: 支付失败", answer.get());
    }

    @Test
    public void paidPageReportsSuccessWithTheOrderId() {
        registerAndLogin("ian", "secret1");
        Answer answer = new Answer();
        KyzhLib.startPayWeb(game, "order-3", "Gold", "6.00", "role-9", "s1", answer);
        Intent intent = shadowOf(game).getNextStartedActivity();
        ActivityController<KyzhPayWebActivity> pay = Robolectric.buildActivity(KyzhPayWebActivity.class, intent).setup();
        WebView web = pay.get().webView;
        // what a pay page says once paid; set here by the test alone, as the stand-in never takes a payment
        WebChromeClient page = shadowOf(web).getWebChromeClient();
        // An alert whose text starts with "order" is remembered. For "orderP77" the text after the
        // prefix, P77, is what the final success carries.
        page.onJsAlert(web, "", "orderP77", new JsResult(r -> { }));
        // any other alert, or one without text, is answered so the page's script goes on
        JsResult other = new JsResult(r -> { }), empty = new JsResult(r -> { });
        page.onJsAlert(web, "", "hello", other);
        page.onJsAlert(web, "", null, empty);
        assertTrue(shadowOf(other).wasCancelled() && shadowOf(empty).wasCancelled());
        // a certificate error lets no insecure content into later pages
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler(), null);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // The success alert finishes the activity. After destroy, the listener's answer joins
        // "success" with the remembered id, and the WebView must have been destroyed as well.
        page.onJsAlert(web, "", "支付成功", new JsResult(r -> { }));
        assertTrue(pay.get().isFinishing());
        pay.pause().stop().destroy();
        assertEquals("success P77", answer.get());
        assertTrue(shadowOf(web).wasDestroyCalled());
    }
}
