/*
 * Checks the float menu: its header shows the player's name and coin count, each row starts its
 * screen, and the exit row logs out. The personal centre row must do nothing while the header has
 * failed to load. Rows and screens pair by index, as in the personal centre test.
 */
package com.tellerel.sdk2.pager.weal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.tellerel.sdk2.FloatWindowHelper;
import com.tellerel.sdk2.GlobalState;
import com.tellerel.sdk2.ScreensTestBase;
import com.tellerel.sdk2.act.ContactCustomerServiceAct;
import com.tellerel.sdk2.act.GiftPackAct;
import com.tellerel.sdk2.act.NewsAnnouncementAct;
import com.tellerel.sdk2.act.RechargeCenterAct;
import com.tellerel.sdk2.act.RechargeRecordAct;
import com.tellerel.sdk2.act.VoucherAct;
import com.tellerel.sdk2.init.KyzhLib;
import com.tellerel.sdk2.listener.LogoutListener;
import com.tellerel.sdk2.pager.personalcenter.PersonalCenterAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The float menu: its header from the server, a screen for each row, and exit. */
public class KyzhWealActivityTest extends ScreensTestBase {

    @Test
    public void headerIsThePlayersAndEachRowOpensItsScreenAndExitLogsOut() {
        KyzhWealActivity menu = menu("alice");
        assertEquals("alice", menu.nameView.getText().toString());
        // The coin count appears as a plain number, 0 for this newly registered player.
        assertEquals("0", menu.coinView.getText().toString());

        String[] rows = {"ll_ball_personal_center", "ll_ball_gift_pack", "ll_ball_recharge_record",
                "ll_ball_news_announcement", "ll_ball_voucher", "ll_ball_contact_customer_service", "llRecharge"};
        Class<?>[] screens = {PersonalCenterAct.class, GiftPackAct.class, RechargeRecordAct.class,
                NewsAnnouncementAct.class, VoucherAct.class, ContactCustomerServiceAct.class, RechargeCenterAct.class};
        for (int i = 0; i < rows.length; i++) {
            @SuppressWarnings("unchecked")
            Class<Activity> screen = (Class<Activity>) screens[i];
            row(menu, rows[i], screen).finish();
        }

        // A one-element array, because the anonymous listener cannot assign to a local variable
        // but can write into an array slot.
        String[] told = {null};
        KyzhLib.setLogoutBtnListener(new LogoutListener() {
            @Override
            public void success() {
                told[0] = "logout";
            }

            @Override
            public void error(String message) {
                told[0] = message;
            }
        });
        // Exit must call the logout listener's success, set the account token to an empty string
        // (not null), drop the sub-account and finish the menu.
        tap(menu, "ll_ball_exit");
        assertEquals("logout", told[0]);
        assertEquals("", GlobalState.accountToken);
        assertNull(GlobalState.smallAccount);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void personalCentreRowWaitsForTheHeaderWhoseLoadFailed() {
        registerAndLogin("alice", "secret1");
        // The server is stopped before the menu opens, so the menu's header request fails and a
        // toast shows the error.
        server.stop();
        // Clicking the float ball on the game opens the menu, which the test takes as the game's
        // next started activity.
        FloatWindowHelper.floatView.performClick();
        KyzhWealActivity menu = next(game, KyzhWealActivity.class);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        tap(menu, "ll_ball_personal_center");
        // No activity starts, because the personal centre row needs the header data that never
        // loaded.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
