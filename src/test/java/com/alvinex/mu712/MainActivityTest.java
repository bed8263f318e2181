/*
 * Drives MainActivity through Host, which starts local servers, launches the app and runs text
 * commands such as call, type and tap. Every message sent to Unity is collected in host.callbacks.
 * Each test starts from a fresh launch and stops the servers afterwards. last parses the newest
 * SdkCallback payload into its type and data, and login chains the steps of the login screen.
 */
package com.alvinex.mu712;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsResult;
import android.webkit.WebView;

import com.hy.trading.TradingSDKManager;
import com.tellerel.sdk2.host.KyzhApiServer;
import com.tellerel.sdk2.init.KyzhLib;
import com.tellerel.sdk2.pager.pay.KyzhPayWebActivity;

import host.Host;

import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Unity's calls on the game activity, with the app started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Host host = new Host();
    private MainActivity game;

    @Before
    public void start() throws Exception {
        host.startServers();
        host.launch();
        game = (MainActivity) host.game();
    }

    @After
    public void stop() {
        host.stopServers();
    }

    /** The last SDK callback Unity received, as {type, data}. */
    private JSONObject last() throws Exception {
        // Only the newest entry is read, so a test that must see a new callback clears
        // host.callbacks first.
        String line = host.callbacks.get(host.callbacks.size() - 1);
        // The line itself is the assertion message, so a failed prefix check shows what was
        // actually received.
        assertTrue(line, line.startsWith("Main|SdkCallback|"));
        return new JSONObject(line.substring("Main|SdkCallback|".length()));
    }

    private JSONObject login() throws Exception {
        host.run("call login");
        host.run("type et_login_account alice");
        host.run("type et_login_password secret1");
        host.run("tap tv_login_register");
        // Taps the first entry of alice's small-account list; the login test expects that
        // account's token and uid in the result.
        host.run("tap lv_login_small 0");
        return last();
    }

    @Test
    public void initTellsUnity() throws Exception {
        // Launching alone sends the init callback, so it is the newest entry before any command
        // runs.
        assertEquals("init", last().getString("type"));
    }

    @Test
    public void loginOnTheLoginScreenSendsTheServersToken() throws Exception {
        JSONObject got = login();
        assertEquals("login", got.getString("type"));
        // The expected values come from the server's record of alice's first small account, the
        // one tapped in login.
        KyzhApiServer.Small small = host.kyzh.account("alice").smalls.get(0);
        JSONObject data = new JSONObject(got.getString("data"));
        assertEquals(small.token, data.getString("token"));
        assertEquals(small.uid, data.getString("userid"));
        assertEquals("kyzh", data.getString("loginType"));
    }

    @Test
    public void logoutAndTheFloatMenuExitTellUnity() throws Exception {
        login();
        host.run("call logoutAccount");
        assertEquals("logout", last().getString("type"));
        // Cleared so that the next assertion can only pass on a new logout sent through the
        // external listener, not on the earlier one.
        host.callbacks.clear();
        KyzhLib.externalLogoutListener.success();
        assertEquals("logout", last().getString("type"));
    }

    @Test
    public void payOpensThePayPageAndReportsOnlyAPayment() throws Exception {
        login();
        host.run("call pay {\"orderId\":\"o-1\",\"productName\":\"60 gems\",\"price\":\"6.00\",\"roleId\":\"r-1\","
                + "\"serverId\":\"s-1\"}");
        KyzhPayWebActivity page = (KyzhPayWebActivity) host.current();
        // The order id must appear in the page's intent URI, which shows the pay request reached
        // the page; on failure the message prints the URI.
        assertTrue(page.getIntent().toUri(0), page.getIntent().toUri(0).contains("o-1"));
        // Opening the pay page sends nothing to Unity, so the login callback is still the newest.
        assertEquals("login", last().getString("type"));
        // what a pay page says once paid: set here by the test alone, as the stand-in never takes a payment
        WebView web = page.webView;
        // The page's chrome client turns an alert with this success text into a pay callback; the
        // JsResult is given an empty listener.
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "支付成功", new JsResult(r -> { }));
        // Pending work is allowed to run before the newest callback is read.
        host.settle();
        assertEquals("pay", last().getString("type"));
    }

    @Test
    public void roleReportReachesTheServer() throws Exception {
        login();
        host.run("call submitExtendData {\"roleId\":\"r-1\",\"roleName\":\"Hero\",\"serverId\":\"s-1\",\"level\":12,"
                + "\"serverName\":\"One\",\"power\":\"3400\"}");
        // The role report reaches the server asynchronously, so the test waits until one is
        // recorded. The level is sent as the number 12 and arrives as the string "12".
        host.await(() -> !host.kyzh.roleReports.isEmpty());
        assertEquals("Hero", host.kyzh.roleReports.get(0).get("role_name"));
        assertEquals("12", host.kyzh.roleReports.get(0).get("level"));
    }

    @Test
    public void versionAnswersAndAResourceUpdateThatOutlivesARestart() throws Exception {
        assertEquals("1.1.0", host.run("call GetServerResVersion"));
        assertEquals("1.0.0", host.run("call GetInstallResVersion"));
        assertEquals("101", host.run("call getGameID"));
        assertTrue(((String) host.run("call GetHotUpdateConfigUrl")).contains("#http://client-conf.update-two"));
        // The server reports 1.1.0 while 1.0.0 is installed. After ResUpdateSuccess with 1.1 and a
        // restart, the local version reads 1.1.0, so the update survives the old activity.
        host.run("call ResUpdateSuccess 1.1");
        host.run("call restartApplication update");
        // The restart replaces the activity: the new game object differs from the old one, and the
        // old one is destroyed.
        assertNotSame(game, host.game());
        assertTrue(game.isDestroyed());
        assertEquals("1.1.0", host.run("call GetLocalResVersion"));
    }

    @Test
    public void apkMd5IsTheInstalledFilesDigest() throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        try (FileInputStream in = new FileInputStream(game.getApplicationInfo().sourceDir)) {
            md5.update(in.readAllBytes());
        }
        // %032x zero-pads the unsigned digest to 32 lowercase hex digits, so a digest that starts
        // with zero bytes still matches.
        assertEquals(String.format("%032x", new BigInteger(1, md5.digest())), host.run("call GetApkMd5"));
    }

    @Test
    public void toXkiraAnswersUnityThroughToUnity() throws Exception {
        host.run("call toXkira {\"action\":2001}");
        String line = host.callbacks.get(host.callbacks.size() - 1);
        // substring(13) skips the 13-character prefix "Main|toUnity|".
        assertTrue(line, line.startsWith("Main|toUnity|") && new JSONObject(line.substring(13)).getInt("action") == 2001);
    }

    @Test
    public void tradingInitThenAesRoundTrip() throws Exception {
        TradingSDKManager.INSTANCE.setMInitState(0); // as a new process has it, whatever ran before in this JVM
        // Before initSDK, the AES call returns null.
        assertEquals(null, host.run("call ExeSdkFunc encryptAES hello"));
        host.run("call ExeSdkFuncNoReturn initSDK");
        // initSDK answers Unity with a checkEntranceInfo callback.
        assertEquals("checkEntranceInfo", last().getString("type"));
        String secret = (String) host.run("call ExeSdkFunc encryptAES hello");
        assertEquals("hello", host.run("call ExeSdkFunc decryptAES " + secret));
        // Data pushed through the receiver callback reaches Unity unchanged, as a
        // receiveSdkMessage callback.
        TradingSDKManager.INSTANCE.getReceiverDataCallback().onHandleReceiverData("{\"page\":\"shop\"}");
        assertEquals("receiveSdkMessage", last().getString("type"));
        assertEquals("{\"page\":\"shop\"}", last().getString("data"));
    }
}
