/*
 * Calls the SDK's request helpers (NoticeApi, PayApi, AccountApi, LoginApi) and its list adapters
 * directly, against the KyzhApiServer that KyzhTestBase starts, without opening their screens.
 * Most tests first call registerAndLogin so the requests carry a logged-in session. They then
 * block on a Result, whose get() idles the main looper until the listener fires, and check both
 * the returned value and the server's recorded state.
 */
package com.tellerel.sdk2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellerel.sdk2.act.LoginAct;
import com.tellerel.sdk2.beans.Goods;
import com.tellerel.sdk2.beans.LoginBean;
import com.tellerel.sdk2.beans.NoticeBean;
import com.tellerel.sdk2.beans.NoticeInfoBean;
import com.tellerel.sdk2.beans.PayConfigBean;
import com.tellerel.sdk2.beans.PayRecordBean;
import com.tellerel.sdk2.beans.UserInfo;
import com.tellerel.sdk2.utils.CPResourceUtil;
import com.tellerel.sdk2.utils.account.AccountUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/** The library calls no screen makes yet, as a caller makes them once logged in. */
public class LibraryCallsTest extends KyzhTestBase {

    /**
     * Reads the text of the view with the given resource id inside an adapter row; the cast fails
     * if that id is not a TextView.
     */
    private static String text(View row, String id) {
        return ((TextView) row.findViewById(CPResourceUtil.getId(id))).getText().toString();
    }

    @Test
    public void noticeListAndDetail() {
        registerAndLogin("ivy", "secret1");
        server.addNews("Patch 2", "<p>New map</p>");
        Result<NoticeBean> list = new Result<>();
        // Only the response code of page 1 is checked; this call is expected to answer 1.
        NoticeApi.getNoticeList(1, list);
        assertEquals(1, ((NoticeBean) list.get()).getCode());
        Result<NoticeInfoBean.Data> info = new Result<>();
        // Id "2" fetches the entry just added, because the server already holds one news item, as
        // the news list test in ListScreensTest also shows.
        NoticeApi.getNoticeInfo("2", info);
        NoticeInfoBean.Data news = (NoticeInfoBean.Data) info.get();
        assertEquals("Patch 2", news.getTitle());
        // The content comes back Base64-encoded, so it is decoded before comparing it with the
        // HTML passed to addNews.
        assertEquals("<p>New map</p>", new String(Base64.decode(news.getContent(), Base64.DEFAULT)));
    }

    @Test
    public void payConfigFillsThePayWayAdapter() {
        registerAndLogin("jack", "secret1");
        Result<PayConfigBean.Data> config = new Result<>();
        PayApi.getPayConfig(config);
        PayWayAdapter adapter = new PayWayAdapter(game);
        // The server's pay config offers two payment ways, with wechat first and preselected.
        adapter.setPayMents(((PayConfigBean.Data) config.get()).getPayment());
        assertEquals(2, adapter.getCount());
        assertEquals("wechat", ((PayConfigBean.Data.PayMent) adapter.getItem(0)).getName());
        assertTrue(((PayConfigBean.Data.PayMent) adapter.getItem(0)).getSelect());
    }

    @Test
    public void goodsRowsShowTheirNames() {
        // The goods are built from JSON with Gson rather than fetched from the server. Only the
        // first item sets select; the second omits it.
        ArrayList<Goods> goods = new Gson().fromJson("[{\"name\":\"6\",\"select\":true},{\"name\":\"30\"}]",
                new TypeToken<ArrayList<Goods>>() {}.getType());
        GoodsAdapter adapter = new GoodsAdapter(game);
        adapter.setGoods(goods);
        // Each row is inflated fresh, with a null convertView and a FrameLayout parent, so the two
        // TextViews are distinct views.
        TextView chosen = (TextView) adapter.getView(0, null, new FrameLayout(game)).findViewById(CPResourceUtil.getId("tvPayMoney"));
        TextView other = (TextView) adapter.getView(1, null, new FrameLayout(game)).findViewById(CPResourceUtil.getId("tvPayMoney"));
        assertEquals("6", chosen.getText().toString());
        assertEquals("30", other.getText().toString());
        // Selected and unselected rows differ only in text colour, so different colours prove that
        // select is read.
        assertTrue(chosen.getCurrentTextColor() != other.getCurrentTextColor());
    }

    @Test
    public void coinOrderStaysUnpaidAndRecordsAndUserInfoLoad() {
        registerAndLogin("kate", "secret1");
        Result<String> order = new Result<>();
        // An order for 30 via wechat. The listener gets a pay URL built from the server's base
        // address and order id P1, the id of this first order.
        PayApi.createPayOrder("30", "wechat", order);
        assertEquals(server.baseUrl() + "/pay?orderid=P1", order.get());
        assertEquals("30", server.orders.get(0).get("money"));
        // The order stays unpaid, which is why the coin balance read below is still "0".
        assertEquals("unpaid", server.orders.get(0).get("status"));

        Result<PayRecordBean> records = new Result<>();
        PayApi.getPayRecords(1, records);
        assertEquals(1, ((PayRecordBean) records.get()).getCode());
        Result<UserInfo> user = new Result<>();
        PayApi.getUserInfo(user);
        assertEquals("0", ((UserInfo) user.get()).getData().getCoin());
    }

    @Test
    public void savedAccountRowDeletesTheAccount() {
        registerAndLogin("liam", "secret1");
        // A second login screen lists the accounts saved by the first login; liam is the only one,
        // at row 0.
        LoginAct login = openLogin(new Login());
        MemberAccountAdapter adapter = login.accountAdapter;
        View row = adapter.getView(0, null, new FrameLayout(login));
        assertEquals("liam", text(row, "tv1"));
        // Tapping the row's iv1 icon deletes the saved account, which empties both AccountUtils'
        // store and the adapter.
        row.findViewById(CPResourceUtil.getId("iv1")).performClick();
        assertEquals(0, AccountUtils.getSave().size());
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void editIdCardNeedsTheAccountPassword() {
        registerAndLogin("mia", "secret1");
        Result<String> wrong = new Result<>();
        // editIdCard checks the account password. secret2 does not match the registered secret1,
        // so the server answers "wrong password".
        AccountApi.editIdCard("Mia Li", "11010519491231002X", "secret2", wrong);
        assertEquals("error: wrong password", wrong.get());
        Result<String> right = new Result<>();
        AccountApi.editIdCard("Mia Li", "11010519491231002X", "secret1", right);
        assertEquals("success", right.get());
        assertEquals("11010519491231002X", server.account("mia").idCard);
    }

    @Test
    public void phoneRegisterLogsNoSmsCode() {
        assertEquals("success", initSdk(APP_ID));
        // The code is put straight into server.smsCodes, skipping sendSmsCode, so registration can
        // use it at once.
        server.smsCodes.put("13800000005", "864209");
        Result<LoginBean.Data> login = new Result<>();
        LoginApi.phoneRegister("13800000005", "864209", "secret1", login);
        assertTrue(login.get() instanceof LoginBean.Data);
        // ShadowLog captures android.util.Log output; no captured message may contain the SMS
        // code.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("864209")));
    }

    @Test
    public void smsCodeWithTheServerDownTellsTheListener() {
        // With the server stopped the request fails at connection. The listener must still be told
        // through error(), or Result.get would time out after ten seconds.
        server.stop();
        Result<String> sent = new Result<>();
        AccountApi.sendSmsCode("13800000006", "1", sent);
        assertTrue(sent.get().toString().startsWith("error: "));
    }
}
