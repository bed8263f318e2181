/*
 * Runs each public call of the TradingSDKManager singleton against the local HTTP server that
 * TradingRig starts, and reads each answer through a TradingRig.Result callback. Result's data(),
 * ok() or error() yields the payload, the whole answer or the failure code. Most tests first call
 * rig.init() and rig.login(token) so the SDK holds app params and a session. They then publish a
 * commodity with rig.publishCoin and follow it through the list, shelf, order, withdrawal or
 * switch calls. Because sdk is one shared INSTANCE whose init state outlives a single call, tests
 * that must init again first set that state back to 0 with setMInitState. event() and waitFor poll
 * the server's received report events while idling Robolectric's main looper, so answers posted to
 * it get delivered.
 */
package com.hy.trading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.trading.ApiUrls;
import app.trading.AppContext;
import app.trading.DeviceInfo;
import app.trading.request.CommodityInfoRequest;
import app.trading.request.DelCommodityRequest;
import app.trading.request.ModifyPriceRequest;

import com.hy.trading.TradingRig.Result;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The trading calls, each from TradingSDKManager through the SDK's requests against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TradingSDKManagerTest {
    /**
     * JUnit 4 builds a new test object for each test method, so every test gets its own rig and,
     * through setUp and tearDown, its own started and stopped server.
     */
    private final TradingRig rig = new TradingRig();
    /**
     * This is the process-wide singleton, not a fresh object, which is why the init tests reset
     * mInitState themselves before calling initSDK.
     */
    private final TradingSDKManager sdk = TradingSDKManager.INSTANCE;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test has the rig's server and activity ready before its
        // first sdk call.
        rig.start();
    }

    @After
    public void tearDown() {
        // Runs in @After so the server is released even when an assertion in the test failed.
        rig.stop();
    }

    @Test
    public void appParamsAnswerTheGamesApp() throws Exception {
        Result r = new Result();
        // getAppParams is asked here without any prior init, and still answers with the app's
        // params whose appid echoes the one sent.
        sdk.getAppParams(TradingRig.APP_ID, TradingRig.APP_KEY, TradingRig.PKG, r);
        assertEquals(TradingRig.APP_ID, r.data().getString("appid"));
    }

    @Test
    public void initSdkKeepsAppParamsReportsAndRefusesWhileInProgressOrWithoutKey() throws Exception {
        // rig.init() hands back the whole init answer, and its data.appid must echo the app id;
        // after that, the manager's state reads 2, which is the state every later successful init
        // in this test reaches.
        assertEquals(TradingRig.APP_ID, rig.init().getJSONObject("data").getString("appid"));
        assertEquals(2, sdk.getMInitState());
        // The app params from the answer are copied into the global AppContext, where other SDK
        // code reads them.
        assertEquals(TradingRig.APP_ID, AppContext.appParam.getAppid());
        // Blocks for up to 10 s until the server has received the init report event; event() fails
        // the test if it never arrives.
        event(DeviceInfo.sdkInitEvent);

        Result again = new Result();
        // With the state already 2 the call is refused, and the error code handed back is 2, the
        // same number as the state.
        sdk.initSDK(TradingRig.APP_ID, TradingRig.APP_KEY, TradingRig.PKG, rig.activity, "", again);
        assertEquals(2, again.error());

        // Resetting to 0 lets initSDK run again. The next two calls go out back to back, so the
        // second one meets the first still in progress (state 1) and is refused with code 1.
        sdk.setMInitState(0);
        Result first = new Result(), second = new Result(), noKey = new Result();
        sdk.initSDK(TradingRig.APP_ID, TradingRig.APP_KEY, TradingRig.PKG, rig.activity, "", first);
        sdk.initSDK(TradingRig.APP_ID, TradingRig.APP_KEY, TradingRig.PKG, rig.activity, "", second);
        assertEquals(1, second.error());
        // Used only as a check: the first call must still complete normally despite the refused
        // overlap.
        first.ok();
        sdk.setMInitState(0);
        // An empty app key must end in an error callback and leave the state at 0, so a later init
        // can try again.
        sdk.initSDK(TradingRig.APP_ID, "", TradingRig.PKG, rig.activity, "", noKey);
        noKey.error();
        assertEquals(0, sdk.getMInitState());
    }

    @Test
    public void initWithAnotherKeyIsRefusedByTheServerAndMayBeRetried() throws Exception {
        // Without this reset the wrong key would be refused locally as already initialized and
        // never reach the server.
        sdk.setMInitState(0);
        Result r = new Result();
        sdk.initSDK(TradingRig.APP_ID, "not-the-key", TradingRig.PKG, rig.activity, "", r);
        // Any code other than 200 counts as the server's refusal here.
        assertNotEquals(200, r.error());
        assertEquals(0, sdk.getMInitState());
        // A normal init succeeding right after shows the refusal left nothing behind that blocks a
        // retry.
        rig.init();
    }

    @Test
    public void initAnsweredWithoutDataFailsAndMayBeRetried() throws Exception {
        // A second server on a free port (port 0) answers every path with code 200 but no data
        // field, to see how initSDK treats a success without payload.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", ex -> {
            byte[] body = "{\"code\":200,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        bare.start();
        try {
            // Points the SDK at the bare server; the finally block stops that server even if the
            // assertions inside fail.
            ApiUrls.instance.setBaseUrl("http://127.0.0.1:" + bare.getAddress().getPort());
            sdk.setMInitState(0);
            Result empty = new Result();
            sdk.initSDK(TradingRig.APP_ID, TradingRig.APP_KEY, TradingRig.PKG, rig.activity, "", empty);
            // Code 200 alone is not enough: with no data the init must end in an error callback.
            empty.error();
        } finally {
            bare.stop(0);
        }
        // Puts the rig's URL back; without it the retry below would go to the stopped server.
        ApiUrls.instance.setBaseUrl(rig.server.baseUrl());
        Result again = new Result();
        // No setMInitState(0) before this call: the failed init must itself have left the state
        // open, so the retry goes through and returns the app id.
        sdk.initSDK(TradingRig.APP_ID, TradingRig.APP_KEY, TradingRig.PKG, rig.activity, "", again);
        assertEquals(TradingRig.APP_ID, again.data().getString("appid"));
    }

    @Test
    public void marketQueriesAnswerFromWhatWasPublished() throws Exception {
        rig.init();
        // The string rig.login returns is what the seller-side queries below take as the seller
        // argument.
        String seller = rig.login("seller-token");
        long id = rig.publishCoin("Ayla", "30.00");
        Result mine = new Result();
        // The seller's own list, asked for role r-Ayla on server 7, must hold the coin just
        // published.
        sdk.commodityList(seller, TradingRig.GAME, 1, 10, 7, "r-Ayla", mine);
        assertEquals(id, mine.data().getJSONArray("list").getJSONObject(0).getLong("id"));
        // The market queries that follow are asked under the buyer's session.
        rig.login("buyer-token");

        Result list = new Result();
        sdk.getCommodityList(TradingRig.GAME, 2, "", null, null, 1, 10, "", "", "", 7, "", list);
        JSONArray found = list.data().getJSONArray("list");
        assertEquals(1, found.length());
        assertEquals(id, found.getJSONObject(0).getLong("id"));
        Result info = new Result();
        sdk.getCommodityInfo(id, info);
        assertEquals("30.00", info.data().getString("price"));
        Result target = new Result();
        sdk.targetMineCommodity(TradingRig.GAME, seller, 1, 10, "r-Ayla", 7, null, null, target);
        assertEquals(1, target.data().getInt("total"));
        Result none = new Result();
        // An empty seller string gives an answer with total 0 rather than an error.
        sdk.commodityList("", TradingRig.GAME, 1, 10, 7, "", none);
        assertEquals(0, none.data().getInt("total"));
        Result count = new Result();
        sdk.gameSellCommodityCount(TradingRig.GAME, count);
        // The count comes back as a plain string in data, so it is read from the whole answer via
        // ok() instead of as a JSON object.
        assertEquals("1", count.ok().getString("data"));
        Result servers = new Result();
        sdk.serverPage(1, 10, "Dawn", servers);
        // Server 7, which the other calls here use, is what the page search for "Dawn" returns
        // first.
        assertEquals(7, servers.data().getJSONArray("list").getJSONObject(0).getLong("serverId"));
        Result role = new Result();
        sdk.roleInfo("Ayla", 7, TradingRig.GAME, role);
        assertEquals(id, role.data().getLong("id"));
        Result noRole = new Result();
        sdk.roleInfo("Nobody", 7, TradingRig.GAME, noRole);
        // A role name with no published commodity gets code 404.
        assertEquals(404, noRole.error());
        Result balance = new Result(), tradeId = new Result(), check = new Result();
        sdk.userMoneyBalance(balance);
        assertEquals("0", balance.ok().getString("data"));
        sdk.getTradeId(tradeId);
        // The trade id is the uid of the logged-in user that AppState holds.
        assertEquals(app.trading.AppState.loginData.getUid(), tradeId.ok().getString("data"));
        sdk.checkUser(99, check);
        assertEquals(99, check.data().getLong("gameAccount"));
        Result coins = new Result(), config = new Result(), limit = new Result(), marquee = new Result();
        sdk.saleCurrencyList(coins);
        assertTrue(coins.ok().getJSONArray("data").length() > 0);
        sdk.sellConfig(config);
        // Used only as a check that the call succeeded with a data field; the same goes for
        // limit.data() and marquee.ok() below.
        config.data();
        sdk.onShelfTimeLimit(limit);
        limit.data();
        sdk.marqueeList(marquee);
        marquee.ok().getJSONArray("data");
    }

    @Test
    public void publishedCommodityIsListedTakenOffPricedAndDeleted() throws Exception {
        rig.init();
        rig.login("seller-token");
        long id = rig.publishCoin("Ayla", "30.00");
        String[] shots = {"a.jpg", "b.jpg"};
        Result role = new Result(), check = new Result();
        // Before grounding, the check for role r-Bren on server 7 answers true, meaning the role
        // may be published.
        sdk.publishAccountCheck(1, TradingRig.GAME, 1, 7, "S7 Dawn", "88.00", "r-Bren", "Bren", 1, 2, 70, null, 1, null, null, null, check);
        assertTrue(check.ok().getBoolean("data"));
        // The eight shots arrays fill the screenshot arguments; the role grounded here becomes the
        // second listed commodity beside the coin.
        sdk.gameRoleGrounding(1, TradingRig.GAME, 1, 7, "S7 Dawn", "88.00", "r-Bren", "Bren", 1, 2, 70, null, 1, "Bren", null, null,
                shots, shots, shots, shots, shots, shots, shots, shots, null, null, null, null, null, null, null, role);
        assertTrue(role.ok().getBoolean("data"));
        Result again = new Result();
        sdk.publishAccountCheck(1, TradingRig.GAME, 1, 7, "S7 Dawn", "88.00", "r-Bren", "Bren", 1, 2, 70, null, 1, null, null, null, again);
        // The same role checked again after grounding is refused with 409.
        assertEquals(409, again.error());

        Result off = new Result(), price = new Result(), on = new Result(), del = new Result();
        sdk.offShelf(id, off);
        off.ok();
        // With the coin off the shelf, only the grounded role stays listed, so the count is 1.
        assertEquals(1, listed());
        sdk.modifyPrice(id, 25, price);
        price.ok();
        sdk.onShelf(id, on);
        on.ok();
        // Back on shelf, both the coin and the role count again: 2.
        assertEquals(2, listed());
        // modifyPrice took the int 25, and the price reads back as the string "25".
        assertEquals("25", info(id).getString("price"));
        sdk.delGoods(id, del);
        del.ok();
        Result gone = new Result();
        sdk.getCommodityInfo(id, gone);
        // After delGoods the commodity is gone, and asking for its info gives 404.
        assertEquals(404, gone.error());

        Result back = new Result(), backRole = new Result();
        long other = rig.publishCoin("Cato", "9.00");
        sdk.takeBackCommodity(other, back);
        back.ok();
        sdk.takeBackRole("r-Bren", backRole);
        backRole.ok();
        // Count trace: 1 (role) after the delete, 2 after Cato is published, then 0 once both Cato
        // and role r-Bren are taken back.
        assertEquals(0, listed());
    }

    @Test
    public void orderPlacedStaysUnpaidAndCanBeCancelled() throws Exception {
        rig.init();
        rig.login("seller-token");
        long id = rig.publishCoin("Ayla", "30.00");
        rig.login("buyer-token");
        Result place = new Result();
        // The buyer orders the seller's coin for role r-Zed on server 7; the answer carries
        // orderId, bizNo and operationCode.
        sdk.placeOrder(id, TradingRig.GAME, "r-Zed", "Zed", "40", "S7 Dawn", 7, place);
        JSONObject order = place.data();
        long orderId = order.getLong("orderId");

        Result pay = new Result(), status = new Result(), list = new Result(), confirm = new Result(), reject = new Result();
        sdk.payOrder(order.getString("bizNo"), "30.00", pay);
        // payOrder answers normally, yet the order is not paid.
        assertFalse(pay.data().getBoolean("paid"));
        sdk.orderStatus(orderId, status);
        // Status 0 is the unpaid state the order stays in.
        assertEquals(0, status.data().getInt("status"));
        sdk.getFinishOrderList(1, 10, "r-Zed", 0, null, list);
        assertEquals(orderId, list.data().getJSONArray("list").getJSONObject(0).getLong("orderId"));
        sdk.itemConfirm(order.getString("operationCode"), (int) orderId, confirm);
        // Even the right operationCode cannot confirm an unpaid order: 409.
        assertEquals(409, confirm.error());
        sdk.itemReject("wrong", (int) orderId, reject);
        // A wrong code is refused with 403, before any check of the order's state.
        assertEquals(403, reject.error());

        Result cancel = new Result(), after = new Result(), twice = new Result();
        sdk.cancelOrder(String.valueOf(orderId), cancel);
        cancel.ok();
        sdk.orderStatus(orderId, after);
        // After the cancel the status reads 2.
        assertEquals(2, after.data().getInt("status"));
        sdk.cancelOrder(String.valueOf(orderId), twice);
        // A second cancel of the same order is refused with 409.
        assertEquals(409, twice.error());
    }

    @Test
    public void withdrawalAppliedForCanBeCancelledOnce() throws Exception {
        rig.init();
        rig.login("seller-token");
        Result config = new Result(), apply = new Result();
        sdk.extractConfig(config);
        config.data();
        // Applies to withdraw 120 for game GAME on server 7; the answer's id names the record used
        // by the calls below.
        sdk.extractApplyFor("pay@example.org", "android", 120, TradingRig.GAME, 7, apply);
        long id = apply.data().getLong("id");

        Result red = new Result(), account = new Result(), detail = new Result(), page = new Result();
        sdk.extractRedPoint(red);
        // One open application turns the red point to "1".
        assertEquals("1", red.ok().getString("data"));
        sdk.extractAccountInfo(account);
        // The 120 applied for shows as the amount being extracted.
        assertEquals(120, account.data().getLong("extracting"));
        sdk.extractRecordDetails((int) id, detail);
        assertEquals(120, detail.data().getLong("money"));
        sdk.extractRecordList(1, 10, page);
        assertEquals(1, page.data().getInt("total"));

        Result cancel = new Result(), twice = new Result(), after = new Result();
        sdk.cancelExtractApplyFor(id, cancel);
        cancel.ok();
        sdk.cancelExtractApplyFor(id, twice);
        // Cancelling a second time is refused with 409, so the cancel takes effect only once.
        assertEquals(409, twice.error());
        sdk.extractRecordDetails((int) id, after);
        // The record keeps existing after the cancel, now with status 2.
        assertEquals(2, after.data().getInt("status"));
    }

    @Test
    public void consignmentSwitchClosesAndOpensWithTheSmsCode() throws Exception {
        rig.init();
        String phone = "13800000007";
        Result sms = new Result(), login = new Result();
        sdk.sendSmsForPhoneLogin(phone, sms);
        sms.ok();
        // The SMS code is read back from the server under the phoneLogin scene. The code that
        // opens the switch is stored under the separate verifyCode scene and is looked up later.
        sdk.gamePhoneLoginWithGameToken(TradingRig.GAME, phone, rig.server.smsCode(phone, "phoneLogin"), "gt-7", "7", login);
        login.ok();

        Result close = new Result(), closed = new Result(), code = new Result(), wrong = new Result(), open = new Result();
        sdk.closeConsignmentSwitch(TradingRig.GAME, 7, close);
        close.ok();
        // Closing the switch for server 7 makes it read status 0.
        assertEquals(0, switchState());
        sdk.sendSmsForVerifyCode(phone, code);
        code.ok();
        sdk.verifyCodeOpenConsignmentSwitch("000000x", TradingRig.GAME, "gt-7", 7, wrong);
        // A wrong verify code is refused with 400, and the switch stays closed.
        assertEquals(400, wrong.error());
        sdk.verifyCodeOpenConsignmentSwitch(rig.server.smsCode(phone, "verifyCode"), TradingRig.GAME, "gt-7", 7, open);
        open.ok();
        // The right code reopens the switch: status 1.
        assertEquals(1, switchState());
    }

    @Test
    public void customGetPostPutReachTheApiWithTheSdksSignAndCipher() throws Exception {
        rig.init();
        rig.login("seller-token");
        long id = rig.publishCoin("Ayla", "30.00");
        Map<String, Object> params = new HashMap<>();
        params.put("commodityId", id);

        Result get = new Result(), put = new Result(), post = new Result(), signed = new Result();
        // The path is built from the request class's own URL under /exchange, so the custom GET
        // reaches the same endpoint as getCommodityInfo. The added ?lang=zh shows that extra query
        // text in the path is accepted.
        sdk.sendGetCommonRequest(params, "/exchange" + new CommodityInfoRequest().setUrl() + "?lang=zh", null, get);
        assertEquals(id, get.data().getLong("id"));
        params.put("price", 12);
        sdk.sendPutCommonRequest(params, "/exchange" + new ModifyPriceRequest().setUrl(), null, put);
        put.ok();
        // The PUT to the modify-price endpoint took effect: the price reads back as "12".
        assertEquals("12", info(id).getString("price"));
        params.remove("price");
        // The params sent here hold only commodityId again, since price was removed.
        sdk.sendPostCommonRequest(params, "/exchange" + new DelCommodityRequest().setUrl(), null, post);
        post.ok();
        // A sign the caller puts in the params must make the call fail, as error() expects.
        params.put("sign", "mine");
        sdk.sendGetCommonRequest(params, "/exchange" + new CommodityInfoRequest().setUrl(), null, signed);
        signed.error();
    }

    @Test
    public void uploadedImageIsStoredUnderThePathTheSdkReports() throws Exception {
        rig.init();
        rig.login("seller-token");
        File image = File.createTempFile("shot", ".jpg");
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4};
        Files.write(image.toPath(), bytes);
        Result r = new Result();
        sdk.uploadFile("equip", "r-Ayla", image.getPath(), r);
        String path = r.ok().getString("data");
        // The storage path the SDK reports contains the role id given to uploadFile.
        assertTrue(path, path.contains("r-Ayla"));
        // The server holds exactly the bytes of the local file under that path.
        assertTrue(Arrays.equals(bytes, rig.server.object(path)));
    }

    @Test
    public void aesRoundTripsWithTheGamesKey() throws Exception {
        rig.init();
        String secret = sdk.encryptAES("role=Ayla&gold=5000");
        // The cipher text differs from the plain text, so something was actually encrypted.
        assertNotEquals("role=Ayla&gold=5000", secret);
        assertEquals("role=Ayla&gold=5000", sdk.decryptAES(secret));
        // Decrypting with the helper and APP_KEY directly shows that the SDK encrypts with the app
        // key set by init.
        assertEquals("role=Ayla&gold=5000", app.trading.AesCipherHelper.instance.decrypt(secret, TradingRig.APP_KEY));
    }

    @Test
    public void reportsCarryTheGamesDataAndTheDevice() throws Exception {
        rig.init();
        // Report data set by the game; its app_ver, channel and deviceId reappear in the reported
        // event and in the device info.
        sdk.setSDKReportDataJson("{\"app_ver\":\"3.1\",\"id\":\"u-9\",\"channel\":\"ch-5\",\"deviceId\":\"dev-1\"}");
        // Sets the login count 4 for game GAME and user u-42; the count then reads back as the
        // string "4".
        sdk.setLoginSuccessTimes(4, TradingRig.GAME, "u-42");
        assertEquals("4", sdk.getGameLoginSuccessTimes());
        JSONObject event = event(DeviceInfo.gameAu);
        // The game id travels under the key "properities", as the event carries it.
        assertEquals(TradingRig.GAME, event.getJSONObject("properities").getLong("game_id"));
        assertEquals("u-42", event.getJSONObject("user").getString("id"));
        assertEquals("3.1", event.getString("app_ver"));
        assertEquals("dev-1", event.getJSONObject("device").getString("id"));
        assertEquals("ch-5", new JSONObject(sdk.getDeviceInfo(rig.activity)).getString("channel"));
    }

    private int listed() throws Exception {
        Result r = new Result();
        // Asks for the list on server 7 and returns only the answer's total, used as the count of
        // listed commodities.
        sdk.getCommodityList(TradingRig.GAME, 0, "", null, null, 1, 10, "", "", "", 7, "", r);
        return r.data().getInt("total");
    }

    private JSONObject info(long id) throws Exception {
        Result r = new Result();
        sdk.getCommodityInfo(id, r);
        return r.data();
    }

    private int switchState() throws Exception {
        Result r = new Result();
        // Reads the switch for game GAME on server 7; status 0 is closed and 1 is open.
        sdk.checkConsignmentSwitch(TradingRig.GAME, 7, r);
        return r.data().getInt("status");
    }

    /** The event of that name reported to the server, once it has arrived. */
    private JSONObject event(String name) throws Exception {
        // A one-element array, because the lambda may only write to an effectively final holder.
        JSONObject[] found = new JSONObject[1];
        waitFor(() -> {
            // Scans all received events on each pass and keeps the last one with that name.
            for (JSONObject e : rig.server.events()) if (e.getJSONObject("event").getString("name").equals(name)) found[0] = e;
            return found[0] != null;
        });
        return found[0];
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    static void waitFor(Condition condition) throws Exception {
        // Gives the condition at most 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.holds() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Idling the main looper on each pass lets callbacks posted to it run while the test
            // thread waits.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Checks once more after the loop, so a timeout fails the test here instead of returning
        // silently.
        assertTrue(condition.holds());
    }
}
