/*
 * Exercises the account calls of the shared TradingSDKManager.INSTANCE against a server run by
 * TradingRig, which is started and initialised before each test and stopped after it. Each call
 * reports into a TradingRig.Result that the test then waits on; a null code marks success. The
 * tests check several things: that each login form sets AppState.loginData to the expected user,
 * that identity checks, phone binding and feedback keep what they were sent until logout clears
 * the session, and that an unreadable ID card image ends in ErrorCodes.uploadErrorCode.
 */
package app.user.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import app.trading.AppState;
import app.trading.ErrorCodes;

import com.hy.trading.TradingRig;
import com.hy.trading.TradingRig.Result;
import com.hy.trading.TradingSDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The user account calls, which TradingSDKManager hands to UserApi, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserApiTest {
    private final TradingRig rig = new TradingRig();
    /**
     * The manager is a single shared instance, so the login data one call sets in AppState is what
     * the next call in the test sees.
     */
    private final TradingSDKManager sdk = TradingSDKManager.INSTANCE;
    private static final long GAME = TradingRig.GAME;

    @Before
    public void setUp() throws Exception {
        rig.start().init();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    @Test
    public void eachLoginFormOpensASessionOfItsUser() throws Exception {
        // The first login with token gt-1 returns the user's uid and marks this as a first login.
        String uid = rig.login("gt-1");
        assertTrue(AppState.loginData.isFirstLogin());
        Result json = new Result(), sdkLogin = new Result(), sdkLogin2 = new Result();
        // Logging in again with the same token through the JSON form gives the same uid and clears
        // the first-login flag.
        sdk.gameTokenLogin1_2(GAME, "gt-1", "7", json);
        assertNull(json.await().code);
        assertEquals(uid, AppState.loginData.getUid());
        assertFalse(AppState.loginData.isFirstLogin());

        sdk.gameSDKLogin(GAME, "account=42", sdkLogin);
        assertNull(sdkLogin.await().code);
        String sdkUid = AppState.loginData.getUid();
        sdk.gameSDKLogin1_2(GAME, "account=42", sdkLogin2);
        assertNull(sdkLogin2.await().code);
        // The two secret-text login forms, given the same text, resolve to the same user.
        assertEquals(sdkUid, AppState.loginData.getUid());

        String phone = "13900000009";
        Result wrong = new Result(), withToken = new Result(), withSecret = new Result();
        sdk.gamePhoneLoginWithGameToken(GAME, phone, "123", "gt-1", "7", wrong);
        // The code "123" is sent before any SMS has been issued for the number, so the server
        // answers 400.
        assertEquals(400, wrong.error());
        Result first = new Result();
        sdk.sendSmsForPhoneLogin(phone, first);
        first.ok();
        // smsCode reads the code the server issued for this phone under the purpose "phoneLogin".
        sdk.gamePhoneLoginWithGameToken(GAME, phone, rig.server.smsCode(phone, "phoneLogin"), "gt-1", "7", withToken);
        assertNull(withToken.await().code);
        assertEquals(phone, AppState.loginData.getMobile());
        String phoneUid = AppState.loginData.getUid();
        Result sms = new Result();
        // A fresh SMS is sent before the second phone login, which then resolves to the same uid
        // as the token-based one.
        sdk.sendSmsForPhoneLogin(phone, sms);
        sms.ok();
        sdk.gamePhoneLoginWithSecretText(GAME, phone, rig.server.smsCode(phone, "phoneLogin"), "account=42", withSecret);
        assertNull(withSecret.await().code);
        assertEquals(phoneUid, AppState.loginData.getUid());
    }

    @Test
    public void accountCallsKeepWhatTheyAreSentUntilLogout() throws Exception {
        rig.login("gt-2");
        Result check = new Result(), auth = new Result(), auth2 = new Result(), checked = new Result();
        sdk.checkAuthentication(check);
        assertFalse(check.ok().getBoolean("data"));
        sdk.userAuthentication(image("behind"), image("front"), auth);
        // After upload, auth_status is 1 and checkAuthentication turns true.
        assertEquals(1, auth.data().getInt("auth_status"));
        sdk.userAuthentication1_2(image("behind"), image("front"), auth2);
        // The call to data() is made only to require that the call succeeded.
        auth2.data();
        sdk.checkAuthentication(checked);
        assertTrue(checked.ok().getBoolean("data"));

        String phone = "13700000002";
        Result bound = new Result(), sms = new Result(), bind = new Result(), nowBound = new Result(), info = new Result();
        sdk.checkBindingPhone(bound);
        assertFalse(bound.ok().getBoolean("data"));
        sdk.sendSmsForVerifyCode(phone, sms);
        sms.ok();
        // The bind code is issued under the purpose "verifyCode", which differs from the one phone
        // login uses.
        sdk.bindingPhone(GAME, rig.server.smsCode(phone, "verifyCode"), "gt-2", phone, "7", bind);
        bind.ok();
        sdk.checkBindingPhone(nowBound);
        assertTrue(nowBound.ok().getBoolean("data"));
        sdk.getUserInfo(info);
        assertEquals(phone, info.data().getString("phone"));

        Result types = new Result(), feedback = new Result(), badType = new Result(), faq = new Result();
        sdk.userFeedBackTypeList(types);
        // The id of the first listed feedback type is used as a valid type for the feedback call.
        String type = types.ok().getJSONArray("data").getJSONObject(0).getString("id");
        sdk.userFeedBack(type, "the list does not refresh", feedback);
        feedback.ok();
        sdk.userFeedBack("99", "?", badType);
        // Type "99" is not one of the listed types, so the server answers 400.
        assertEquals(400, badType.error());
        sdk.faqList("withdrawal", faq);
        assertEquals(1, faq.ok().getJSONArray("data").length());

        Result out = new Result(), after = new Result();
        sdk.loginOut(out);
        out.ok();
        // Logout sets AppState.loginData to null, and the next account call is then answered with
        // 401.
        assertNull(AppState.loginData);
        sdk.getUserInfo(after);
        assertEquals(401, after.error());
    }

    /**
     * Native graphics mode lets Bitmap.compress write real JPEG files for the upload.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anIdCardImageThatCannotBeReadIsAnUploadError() throws Exception {
        rig.login("gt-3");
        Result auth = new Result(), auth2 = new Result();
        // Either image path can be the unreadable one, front here and back below, and each case
        // yields the upload error code.
        sdk.userAuthentication(image("behind"), "/no/such/front.jpg", auth);
        assertEquals(ErrorCodes.uploadErrorCode, auth.error());
        sdk.userAuthentication1_2("/no/such/behind.jpg", image("front"), auth2);
        assertEquals(ErrorCodes.uploadErrorCode, auth2.error());
    }

    /**
     * Writes a 40 by 30 bitmap in one colour as a JPEG at quality 90 into a temp file and returns
     * its path.
     */
    private static String image(String name) throws Exception {
        File file = File.createTempFile(name, ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }
}
