/*
 * Opens the personal centre from the float menu of a logged-in player, then checks its header
 * fields and the screen each row starts. menu and row come from ScreensTestBase. The rows and
 * screens arrays pair by index, so a row added to one array must go into the other at the same
 * position.
 */
package com.tellerel.sdk2.pager.personalcenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tellerel.sdk2.ScreensTestBase;
import com.tellerel.sdk2.act.AboutAct;
import com.tellerel.sdk2.act.AccountSecurityAct;
import com.tellerel.sdk2.act.BindPhoneAct;
import com.tellerel.sdk2.act.ChangePasswordAct;
import com.tellerel.sdk2.act.ContactCustomerServiceAct;
import com.tellerel.sdk2.act.GiftPackAct;
import com.tellerel.sdk2.act.NewsAnnouncementAct;
import com.tellerel.sdk2.act.RechargeCenterAct;
import com.tellerel.sdk2.act.VerifyAct;
import com.tellerel.sdk2.act.VoucherAct;

import org.junit.Test;

/** The personal centre, from the float menu, shows the player and opens a screen for each row. */
public class PersonalCenterActTest extends ScreensTestBase {

    @Test
    public void showsThePlayerAndEachRowOpensItsScreen() {
        PersonalCenterAct centre = row(menu("alice"), "ll_ball_personal_center", PersonalCenterAct.class);
        assertEquals("alice", centre.accountView.getText().toString());
        assertEquals("未实名", centre.authenticationView.getText().toString());
        assertEquals("1.0", centre.versionView.getText().toString());

        String[] rows = {"ll_apc_pay", "ll_pc_about", "ll_pc_gift_pack", "ll_pc_voucher", "ll_pc_news_announcement",
                "ll_pc_account_security", "ll_pc_password", "ll_pc_authentication", "ll_pc_help", "ll_pc_phone"};
        Class<?>[] screens = {RechargeCenterAct.class, AboutAct.class, GiftPackAct.class, VoucherAct.class,
                NewsAnnouncementAct.class, AccountSecurityAct.class, ChangePasswordAct.class, VerifyAct.class,
                ContactCustomerServiceAct.class, BindPhoneAct.class};
        for (int i = 0; i < rows.length; i++) {
            // Java cannot create an array of Class<Activity>, so the array holds Class<?> and each
            // entry is cast back so that row can return an activity to finish.
            @SuppressWarnings("unchecked")
            Class<Activity> screen = (Class<Activity>) screens[i];
            // Each screen that was opened is finished before the next row is tapped.
            row(centre, rows[i], screen).finish();
        }
    }
}
