/*
 * Drives each account screen reached from the float menu's personal centre, plus forgot-password
 * from the login page. Views are tapped by resource id, and the main looper is run until the
 * KyzhApiServer's state or a toast shows the outcome. Every test walks from screen to screen with
 * row, which taps a view and builds the activity it started. smsCode links a screen's send button
 * to the code the server records, so the tests type the real code rather than a fixed one.
 */
package com.tellerel.sdk2.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.tellerel.sdk2.GlobalState;
import com.tellerel.sdk2.ScreensTestBase;
import com.tellerel.sdk2.init.KyzhLib;
import com.tellerel.sdk2.pager.personalcenter.PersonalCenterAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens reached from the personal centre (and the login screen), against the stand-in. */
public class AccountScreensTest extends ScreensTestBase {

    /**
     * Each call runs menu(name), so it registers and logs in again before opening the centre.
     */
    private PersonalCenterAct centre(String name) {
        return row(menu(name), "ll_ball_personal_center", PersonalCenterAct.class);
    }

    /** Sends the screen's SMS code to phone and types it into the code field. */
    private void smsCode(android.app.Activity act, String sendId, String phone, String codeId) {
        // Removing the old code first makes the await wait for the newly sent one instead of
        // passing on a stale entry.
        server.smsCodes.remove(phone);
        tap(act, sendId);
        // The send request is asynchronous; the code appears on the server only once the request
        // has been handled.
        await(() -> server.smsCode(phone) != null);
        type(act, codeId, server.smsCode(phone));
    }

    @Test
    public void aboutShowsTheServersContactAndDialsIt() {
        // The contact details load asynchronously, so the test waits for the phone text before
        // reading either field.
        AboutAct about = row(centre("alice"), "ll_pc_about", AboutAct.class);
        await(() -> about.phoneView.getText().length() > 0);
        assertEquals("000-0000", about.phoneView.getText().toString());
        assertEquals("standin", about.weixinView.getText().toString());
        tap(about, "tv_aa_call");
        // The call button starts an ACTION_DIAL intent whose tel: URI carries the number shown;
        // the shadow records it rather than launching it.
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-0000", dial.getDataString());
    }

    @Test
    public void accountSecurityLeadsToCancellationWhichDeletesTheAccount() {
        AccountSecurityAct security = row(centre("alice"), "ll_pc_account_security", AccountSecurityAct.class);
        assertEquals("alice", security.accountView.getText().toString());
        AccountCancellationAct cancel = row(security, "ll_aas_log_off", AccountCancellationAct.class);
        // Waits for the cancellation notice to load before confirming.
        await(() -> cancel.htmlView.getText().toString().contains("Cancelling"));
        tap(cancel, "tv_aac_ok");
        await(() -> server.account("alice") == null);
        await(cancel::isFinishing);
        // Cancelling closes the cancellation screen and the account-security screen beneath it,
        // and clears the saved account token to an empty string.
        assertTrue(security.isFinishing());
        assertEquals("", GlobalState.accountToken);
    }

    @Test
    public void bindPhoneRefusesAnEmptyNumberThenBindsAndUnbindPhoneUnbindsIt() {
        BindPhoneAct bind = row(centre("alice"), "ll_pc_phone", BindPhoneAct.class);
        tap(bind, "tvBind");
        // The toast is checked at once, with no await, so the empty-number check runs
        // synchronously on the tap.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(bind, "etPhone", "13800000002");
        smsCode(bind, "tvCode", "13800000002", "etCode");
        tap(bind, "tvBind");
        await(bind::isFinishing);
        assertEquals("13800000002", server.account("alice").phone);

        // the centre, opened again, has the phone and its row leads to unbinding it
        PersonalCenterAct centre = centre("alice");
        // A fresh centre is opened because the first one was built before binding. Its phone row
        // now leads to UnbindPhoneAct instead of BindPhoneAct.
        assertEquals("13800000002", centre.phoneView.getText().toString());
        UnbindPhoneAct unbind = row(centre, "ll_pc_phone", UnbindPhoneAct.class);
        // The screen masks the middle four digits of the bound number.
        assertEquals("解绑当前手机号 138****0002", unbind.phoneText.getText().toString());
        smsCode(unbind, "tv_aup_get_code", "13800000002", "et_aup_code");
        tap(unbind, "tv_aup_unbind");
        await(unbind::isFinishing);
        // Unbinding leaves the server's phone field empty, not null.
        assertEquals("", server.account("alice").phone);
    }

    @Test
    public void changePasswordBySmsToTheBoundPhoneEndsTheSession() {
        registerAndLogin("alice", "secret1");
        // The phone is set directly on the server's account, so the change-password screen can
        // send its code there without a bind flow.
        server.account("alice").phone = "13800000003";
        // menu() is used instead of centre, so the player already logged in is not registered
        // again.
        PersonalCenterAct centre = row(menu(), "ll_ball_personal_center", PersonalCenterAct.class);
        ChangePasswordAct change = row(centre, "ll_pc_password", ChangePasswordAct.class);
        assertEquals("当前手机号 138****0003", change.phoneView.getText().toString());
        type(change, "et_acp_psw", "secret9");
        // a wrong code is refused with the server's reason
        type(change, "et_acp_code", "000000");
        tap(change, "tv_acp_ok");
        // The toast carries the server's error message, and waiting for that exact text rules out
        // an older toast.
        await(() -> "wrong SMS code".equals(ShadowToast.getTextOfLatestToast()));
        smsCode(change, "tv_acp_get_code", "13800000003", "et_acp_code");
        tap(change, "tv_acp_ok");
        await(change::isFinishing);
        assertEquals("secret9", server.account("alice").passwd);
        // A successful change also finishes the personal centre and clears
        // GlobalState.smallAccount, ending the session.
        assertTrue(centre.isFinishing());
        assertNull(GlobalState.smallAccount);
    }

    @Test
    public void forgotPasswordFromTheLoginScreenResetsItByTheTypedPhone() {
        registerAndLogin("alice", "secret1");
        server.account("alice").phone = "13800000004";
        // cleanData logs the player out locally, so the login screen opens as for a signed-out
        // user, while the account and its phone stay on the server.
        KyzhLib.cleanData();
        LoginAct login = openLogin(new Login());
        ForgotPasswordAct forgot = row(login, "tv_login_forgot", ForgotPasswordAct.class);
        type(forgot, "et_afp_phone", "13800000004");
        type(forgot, "et_afp_psw", "secret8");
        // a wrong code is refused with the server's reason
        type(forgot, "et_afp_code", "000000");
        tap(forgot, "tv_afp_ok");
        await(() -> "wrong SMS code".equals(ShadowToast.getTextOfLatestToast()));
        smsCode(forgot, "tv_afp_get_code", "13800000004", "et_afp_code");
        tap(forgot, "tv_afp_ok");
        await(forgot::isFinishing);
        assertEquals("secret8", server.account("alice").passwd);
    }

    @Test
    public void verificationRefusesAnEmptyNameThenRecordsTheId() {
        VerifyAct verify = row(centre("alice"), "ll_pc_authentication", VerifyAct.class);
        await(() -> verify.titleText.getText().length() > 0);
        assertEquals("Real-name verification", verify.titleText.getText().toString());
        type(verify, "edtIDCard", "11010519491231002X");
        tap(verify, "tvSubmit");
        // With only the ID number filled, submitting stops at the name check and the server's
        // idCard stays empty.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertEquals("", server.account("alice").idCard);

        type(verify, "edtName", "Zhang San");
        tap(verify, "tvSubmit");
        // Success shows an alert dialog; its positive button finishes the screen once the looper
        // runs.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("11010519491231002X", server.account("alice").idCard);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(verify.isFinishing());

        // once verified, the screen shows the record and takes no new one
        VerifyAct again = row(centre("alice"), "ll_pc_authentication", VerifyAct.class);
        // A second VerifyAct for a verified player fills its inputs from the server and keeps
        // submit disabled until tvEdit is tapped.
        await(() -> again.idCardInput.getText().length() > 0);
        assertEquals("Zhang San", again.nameInput.getText().toString());
        assertEquals(false, again.submitButton.isEnabled());
        // its edit button opens the record for changes
        tap(again, "tvEdit");
        assertTrue(again.submitButton.isEnabled() && again.idCardInput.isEnabled());
    }
}
