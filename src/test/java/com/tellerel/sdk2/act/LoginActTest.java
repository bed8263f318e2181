/*
 * Drives the login activity through each way of signing in, against the server kept by the shared
 * test base, and checks what reaches the game's Login listener. Each test starts the SDK, either
 * directly or through registerAndLogin, and opens the screen with a fresh listener. It then acts
 * on views found by their id names. The listener's answer is compared with the server's own record
 * of the account's sub-accounts, which smallOf writes as token|uid. Tests that need the form
 * filled in again call KyzhLib.cleanData before they reopen the screen.
 */
package com.tellerel.sdk2.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.tellerel.sdk2.KyzhTestBase;
import com.tellerel.sdk2.host.KyzhApiServer;
import com.tellerel.sdk2.init.KyzhLib;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The login screen startLogin opens, against the API stand-in. */
public class LoginActTest extends KyzhTestBase {

    /**
     * Builds the answer the listener should get for one sub-account of the named account: the
     * token and the uid of the server's row at that index, joined by '|'. An index past the end of
     * the server's list throws, as List.get does.
     */
    private String smallOf(String userName, int row) {
        KyzhApiServer.Small s = server.account(userName).smalls.get(row);
        return s.token + "|" + s.uid;
    }

    @Test
    public void registerUnderSuggestedNameThenLogInByAccount() {
        assertEquals("success", initSdk(APP_ID));
        Login first = new Login();
        LoginAct login = openLogin(first);
        tap(login, "tv_login_suggest");
        EditText account = (EditText) view(login, "et_login_account");
        // The suggested name is not yet in the field when tap returns, so the test waits for the
        // field to be non-empty before it reads it.
        await(() -> account.getText().length() > 0);
        String name = account.getText().toString();
        type(login, "et_login_password", "secret1");
        tap(login, "tv_login_register");
        // Row 0 is the sub-account that registration made on the server, so the picked answer must
        // match smallOf(name, 0).
        String got = pickSmall(login, first, 0);
        assertEquals(smallOf(name, 0), got);

        // A new listener and a new screen model a later launch, and the first listener's stored
        // answer cannot satisfy the checks that follow.
        Login second = new Login();
        login = openLogin(second);
        // the saved token logs in again by itself, and the account is in the saved list
        got = pickSmall(login, second, 0);
        assertEquals(smallOf(name, 0), got);
        assertEquals(name, login.accountAdapter.members.get(0).getName());
    }

    @Test
    public void wrongPasswordIsRefusedAndShown() {
        registerAndLogin("alice", "secret1");
        KyzhLib.cleanData();
        Login listener = new Login();
        LoginAct login = openLogin(listener);
        type(login, "et_login_account", "alice");
        type(login, "et_login_password", "secret2");
        tap(login, "tv_login_login");
        // The refusal is seen only through the toast, and the wait ends only when the latest toast
        // text matches exactly.
        await(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        // Null means the listener was never called, so a refused password reports nothing to the
        // game.
        assertNull(listener.got.get());

        // The same screen stays usable: retyping only the password and tapping login again must
        // succeed with alice's first sub-account.
        type(login, "et_login_password", "secret1");
        tap(login, "tv_login_login");
        String got = pickSmall(login, listener, 0);
        assertEquals(smallOf("alice", 0), got);
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        assertEquals("success", initSdk(APP_ID));
        Login listener = new Login();
        LoginAct login = openLogin(listener);
        type(login, "et_login_phone", "13800000001");
        tap(login, "tv_login_send_code");
        // The code is read back from the server's record of sent codes, and the test waits because
        // sending has not finished when tap returns.
        await(() -> server.smsCode("13800000001") != null);
        type(login, "et_login_code", server.smsCode("13800000001"));
        type(login, "et_login_phone_password", "secret1");
        tap(login, "tv_login_phone_login");
        String got = pickSmall(login, listener, 0);
        // The phone number itself becomes the account's name on the server, and the account's
        // phone field must hold it too.
        assertEquals(smallOf("13800000001", 0), got);
        assertEquals("13800000001", server.account("13800000001").phone);
    }

    @Test
    public void oneTapLogsInTheSameGuestEachTime() {
        assertEquals("success", initSdk(APP_ID));
        Login first = new Login();
        LoginAct login = openLogin(first);
        tap(login, "tv_login_one_tap");
        String got = pickSmall(login, first, 0);
        // Exactly one account must exist after the first tap, and its key is taken as the guest
        // name, whatever the server chose.
        assertEquals(1, server.accounts.size());
        String guest = server.accounts.keySet().iterator().next();
        assertEquals(smallOf(guest, 0), got);

        // After cleanData, a second one-tap must reach the same guest instead of making a new
        // account, so the count is still one at the end.
        KyzhLib.cleanData();
        Login second = new Login();
        login = openLogin(second);
        tap(login, "tv_login_one_tap");
        got = pickSmall(login, second, 0);
        assertEquals(smallOf(guest, 0), got);
        assertEquals(1, server.accounts.size());
    }

    @Test
    public void addedSmallAccountCanBePicked() {
        registerAndLogin("bob", "secret1");
        Login listener = new Login();
        LoginAct login = openLogin(listener);
        // Waits until bob's one existing sub-account has loaded, so the newly added one becomes
        // row 1.
        await(() -> login.smalls.size() == 1);
        type(login, "et_login_small_name", "second");
        tap(login, "tv_login_small_add");
        String got = pickSmall(login, listener, 1);
        assertEquals(smallOf("bob", 1), got);
        // The name typed into the add field is stored on the server's new row.
        assertEquals("second", server.account("bob").smalls.get(1).name);
    }

    @Test
    public void forgotLinkOpensItsScreenAndClosingTellsTheGameTheLoginFailed() {
        assertEquals("success", initSdk(APP_ID));
        Login listener = new Login();
        // Built with its own controller instead of openLogin, because the test must drive the
        // screen's lifecycle through to destroy.
        ActivityController<LoginAct> login = Robolectric.buildActivity(LoginAct.class, startLogin(listener)).setup();
        tap(login.get(), "tv_login_forgot");
        assertEquals(ForgotPasswordAct.class.getName(),
                shadowOf(login.get()).getNextStartedActivity().getComponent().getClassName());
        // Destroying the screen before any login reports an error to the listener. The expected
        // text is compared exactly, so changing the SDK's message breaks this check.
        login.pause().stop().destroy();
        assertEquals("error: 登录已取消", listener.got.get());
    }

    @Test
    public void oneTapWithTheServerDownShowsAnError() {
        assertEquals("success", initSdk(APP_ID));
        Login listener = new Login();
        LoginAct login = openLogin(listener);
        // The server is stopped only after the screen has opened, so that only the request made by
        // the tap fails.
        server.stop();
        tap(login, "tv_login_one_tap");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(listener.got.get());
        // After the failure the form must still be visible, so the player can try again.
        assertEquals(android.view.View.VISIBLE, login.formLayout.getVisibility());
    }
}
