/*
 * Opens each list screen of the float menu through ScreensTestBase and checks what it loads from
 * KyzhApiServer. This covers contact details with copy, dial and QR-save actions, paged gift
 * packs, news, vouchers in two tabs, and recharge totals. Tests seed extra server data before
 * opening a screen, wait for the asynchronous load through await, and then read row views that the
 * ListView has actually laid out. The gift and voucher tests also claim an item and check both the
 * server's per-account record and the row's updated state.
 */
package com.tellerel.sdk2.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.provider.MediaStore;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hy.trading.host.DeviceMedia;
import com.tellerel.sdk2.ScreensTestBase;
import com.tellerel.sdk2.beans.PickList;
import com.tellerel.sdk2.beans.VoucherList;
import com.tellerel.sdk2.pager.weal.KyzhWealActivity;
import com.tellerel.sdk2.utils.CPResourceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The float menu's list screens, against the stand-in. */
public class ListScreensTest extends ScreensTestBase {
    /**
     * TemporaryFolder gives each test an empty directory, used as the place DeviceMedia saves
     * images, and removes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The view id of row position of the list, as the list shows it on the screen. */
    private static View rowView(ListView list, int position, String id) {
        // getChildAt indexes only rows the ListView has created, so the wait makes sure the row
        // exists; a position past the rows laid out times out.
        await(() -> list.getChildCount() > position);
        return list.getChildAt(position).findViewById(CPResourceUtil.getId(id));
    }

    @Test
    public void customerServiceCallsCopiesAndSavesTheQrImage() {
        ContactCustomerServiceAct cs = row(menu("alice"), "ll_ball_contact_customer_service", ContactCustomerServiceAct.class);
        await(() -> cs.qqView.getText().length() > 0);
        assertEquals("09:00-18:00", cs.workingHoursView.getText().toString());
        tap(cs, "iv_accs_copy_qq");
        ClipboardManager clip = (ClipboardManager) cs.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each copy icon puts its value on the clipboard as the first item of the primary clip,
        // replacing what the previous tap copied.
        assertEquals("10000", clip.getPrimaryClip().getItemAt(0).getText().toString());
        tap(cs, "iv_accs_copy_wc");
        assertEquals("standin", clip.getPrimaryClip().getItemAt(0).getText().toString());
        tap(cs, "tv_accs_call");
        assertEquals("tel:000-0000", shadowOf(cs).getNextStartedActivity().getDataString());

        // Saving the QR image needs the storage permissions granted and a media provider
        // registered under MediaStore's authority; DeviceMedia writes what it receives into the
        // temp folder.
        shadowOf(cs.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        DeviceMedia.saved = tmp.getRoot();
        cs.qrCodeView.performLongClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // The long click saves the image as 1.jpg in that folder and reports it with a toast.
        assertTrue(new File(tmp.getRoot(), "1.jpg").length() > 0);
    }

    @Test
    public void giftPacksLoadMorePageByPageAndClaim() {
        // Adds 11 packs, ids 2 to 12, to the one the server already has, making 12. A page of 10
        // then leaves 2 for the second page.
        for (int i = 2; i <= 12; i++) {
            Map<String, Object> g = new java.util.LinkedHashMap<>();
            g.put("id", i);
            g.put("name", "Pack " + i);
            g.put("content", i + " gold");
            server.gifts.add(g);
        }
        GiftPackAct gifts = row(menu("alice"), "ll_ball_gift_pack", GiftPackAct.class);
        await(() -> gifts.gifts.size() == 10);
        gifts.refreshLayout.autoLoadMore();
        await(() -> gifts.gifts.size() == 12);
        Set<Integer> ids = new HashSet<>();
        // Collecting ids into a set checks that load-more appended the second page without
        // repeating any pack from the first.
        for (PickList.Data2 g : gifts.gifts) ids.add(g.getId());
        assertEquals(12, ids.size());

        gifts.refreshLayout.autoRefresh();
        // A refresh resets to page 1 and replaces the list with its first 10 packs rather than
        // appending them.
        await(() -> gifts.page == 1 && gifts.gifts.size() == 10);
        assertEquals("Starter pack", ((TextView) rowView(gifts.listView, 0, "tv_igp_title")).getText().toString());
        View claim = rowView(gifts.listView, 0, "tv_igp_btn");
        assertEquals(View.VISIBLE, claim.getVisibility());
        claim.performClick();
        // Claiming sets the pack's state to 1, records pack 1 as claimed on the server, and hides
        // the row's claim button.
        await(() -> gifts.gifts.get(0).getState() == 1);
        assertEquals(1, (int) server.account("alice").claimedPicks.get(0));
        assertEquals(View.GONE, rowView(gifts.listView, 0, "tv_igp_btn").getVisibility());
    }

    @Test
    public void newsListOpensTheItemWithItsText() {
        // With the news item the server already holds, this makes two, so the added one is row 1.
        server.addNews("Maintenance", "<p>Servers restart at noon.</p>");
        NewsAnnouncementAct list = row(menu("alice"), "ll_ball_news_announcement", NewsAnnouncementAct.class);
        await(() -> list.news.size() == 2);
        assertEquals("Maintenance", ((TextView) rowView(list.listView, 1, "tv_ina_title")).getText().toString());
        // performItemClick with a null view fires the item listener, which starts NewsInfoAct for
        // that row.
        list.listView.performItemClick(null, 1, 1);
        NewsInfoAct info = next(list, NewsInfoAct.class);
        await(() -> info.titleView.getText().length() > 0);
        assertEquals("Maintenance", info.titleView.getText().toString());
        // addNews takes only a title and content, so this date comes from the server's own data.
        assertEquals("2026-01-01", info.timeView.getText().toString());
    }

    @Test
    public void vouchersShowBothTabsAndClaim() {
        VoucherAct vouchers = row(menu("alice"), "ll_ball_voucher", VoucherAct.class);
        await(() -> vouchers.vouchers != null);
        assertEquals("Voucher 5 off 50", ((TextView) rowView(vouchers.listView, 0, "tv_ivg_title")).getText().toString());
        assertEquals("通用折扣券", ((TextView) rowView(vouchers.listView, 0, "tv_ivg_type")).getText().toString());

        // Switching to the second tab replaces the list with that tab's vouchers, whose first id
        // is 2; the await waits for that replacement.
        tap(vouchers, "tv_av_648");
        await(() -> vouchers.vouchers.get(0).getId() == 2);
        assertEquals("满648减648", ((TextView) rowView(vouchers.listView, 0, "tv_iv648_money")).getText().toString());
        rowView(vouchers.listView, 0, "tv_iv648_btn").performClick();
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, (int) server.account("alice").claimedVouchers.get(0));
        // The claimed voucher's num becomes 1 in the screen's list.
        await(() -> vouchers.vouchers.get(0).getNum() == 1);
    }

    @Test
    public void vouchersLoadMoreAfterAFailedFirstLoad() throws Exception {
        // With the first tab's existing voucher this makes 11, so page 1 holds 10 and page 2 holds
        // only id 12.
        for (int i = 3; i <= 12; i++) server.vouchers.add(Map.of("id", i, "name", "Voucher " + i, "content", "50"));
        KyzhWealActivity menu = menu("alice");
        // The port is the digits after the last colon of the base URL; keeping it lets the server
        // restart at the address the SDK points to.
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:", ""));
        server.stop();
        // The screen opens while the server is down, so its first load fails and shows a toast.
        VoucherAct vouchers = row(menu, "ll_ball_voucher", VoucherAct.class);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        server.start(port);
        // Load-more after the failed first load fetches page 2, which holds only voucher 12, so
        // the screen asks for page 2 even though page 1 never arrived.
        vouchers.srlRefresh.autoLoadMore();
        await(() -> vouchers.vouchers != null && vouchers.vouchers.size() == 1);
        assertEquals(12, vouchers.vouchers.get(0).getId());
    }

    @Test
    public void rechargeCentreOpensTheRecordWhichShowsTheServersTotals() {
        KyzhWealActivity menu = menu("alice");
        RechargeCenterAct centre = row(menu, "llRecharge", RechargeCenterAct.class);
        RechargeRecordAct record = row(centre, "tvRechargeRecord", RechargeRecordAct.class);
        // The totals load asynchronously; once the count text is filled, the load has finished.
        await(() -> record.totalCountText.getText().length() > 0);
        // the stand-in's billing never takes a payment, so there is no paid recharge to list
        assertEquals("0", record.totalAmountText.getText().toString());
        assertEquals("共计0笔", record.totalCountText.getText().toString());
        // The return icon finishes the recharge centre.
        tap(centre, "iv_avc_return");
        assertTrue(centre.isFinishing());
    }
}
