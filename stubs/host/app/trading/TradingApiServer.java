/*
 * STAND-IN, not the real service: a plain, small, in-memory server for the trading SDK's API (the hosts that
 * app.trading.ApiUrls names), for the tests and the start. It listens on 127.0.0.1 (JDK com.sun.net.httpserver),
 * takes each path from the SDK's own request classes, checks the X-AppId header and the HMAC-SHA1 sign, decrypts
 * rsa_params with the SDK's AesCipherHelper and the app key, keeps what it is sent, and answers {code,msg,data}
 * with data encrypted the way the SDK decrypts it. Payment always stays unpaid. Point the SDK at it with
 * ApiUrls.instance.setBaseUrl(baseUrl()) or the standby-host preference (xqhy_trading_SDK/tradingSDK_standbyHost).
 */
package app.trading;

import app.trading.request.*;
import com.hy.trading.base.network.AbsBaseRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class TradingApiServer {

    /** Commodity states and kinds, order and withdrawal states kept by this stand-in. */
    public static final int ON_SALE = 1, OFF_SHELF = 2, IN_TRADE = 3, TAKEN_BACK = 4;
    public static final int KIND_ACCOUNT = 1, KIND_COIN = 2;
    public static final int UNPAID = 0, CANCELLED = 2;
    public static final int PENDING = 0, WITHDRAWN = 2;
    private static final String OSS = "oss/";

    private static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private interface Handler {
        Object handle(JSONObject p, JSONObject user) throws Exception;
    }

    private static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    private final String appId;
    private final String appKey;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JSONObject> users = new HashMap<>();
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Long, JSONObject> commodities = new LinkedHashMap<>();
    private final Map<Long, JSONObject> orders = new LinkedHashMap<>();
    private final Map<Long, JSONObject> extracts = new LinkedHashMap<>();
    private final Map<String, JSONObject> servers = new LinkedHashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, Boolean> switches = new HashMap<>();
    private final List<JSONObject> events = new ArrayList<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long lastId = 1000;
    private HttpServer server;

    /** @param appId and appKey: what the game passes to initSDK. */
    public TradingApiServer(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        try {
            routes();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The SMS gateway's side: the last code sent to a phone for an sms type. */
    public synchronized String smsCode(String phone, String smsType) {
        return smsCodes.get(smsType + "|" + phone);
    }

    /** The events reported through doTrack, oldest first. */
    public synchronized List<JSONObject> events() {
        return new ArrayList<>(events);
    }

    /** The bytes PUT to a pre-signed URL, by its object path (no leading slash), as the SDK reports it. */
    public synchronized byte[] object(String path) {
        return objects.get(path);
    }

    // ---------------------------------------------------------------- routes

    private void on(String service, AbsBaseRequest request, boolean login, Handler handler) throws Exception {
        routes.put(service + request.setUrl(), new Route(login, handler));
    }

    private void routes() throws Exception {
        String u = "/user", x = "/exchange", pay = "/pay", e = "/extract";
        // start-up
        on(u, new AppParamRequest(), false, (p, me) -> new JSONObject().put("appid", appId)
                .put("gameTokenGeneratorUrl", "").put("openExchange", 1).put("switch", 1)
                .put("openBrokerExchange", 0).put("isLandscape", false));
        on(u, new startup.SdkInitRequest(), false, (p, me) -> false);
        on(u, new OnlineCheckRequest(), false, (p, me) -> true);
        on(x, new EventTrackingRequest(), false, (p, me) -> {
            events.add(new JSONObject(p.getString("eventJson")));
            return true;
        });
        on(u, new SendSmsRequest(), false, (p, me) -> {
            String phone = need(p, "phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(400, "bad phone number");
            smsCodes.put(need(p, "smsType") + "|" + phone, String.format("%06d", random.nextInt(1000000)));
            return true;
        });
        userRoutes(u);
        // market
        on(x, new CommodityListRequest(), true, (p, me) -> page(filter(c -> c.getInt("status") == ON_SALE
                && c.getLong("gameId") == p.getLong("gameId") && sameServer(c, p)
                && (p.optInt("type") != KIND_ACCOUNT && p.optInt("type") != KIND_COIN || c.getInt("type") == p.getInt("type"))
                && c.getString("role").contains(p.optString("roleName"))), p, "page", "pagenum"));
        on(x, new CommodityInfoRequest(), true, (p, me) -> commodity(p));
        on(x, new TargetCommodityRequest(), true, (p, me) -> page(filter(c -> c.getString("roleId").equals(p.getString("roleId"))
                && (p.optString("uid").isEmpty() || c.getString("uid").equals(p.getString("uid")))
                && c.getLong("gameId") == p.getLong("gameId") && sameServer(c, p)
                && (!p.has("type") || c.getInt("status") == p.getInt("type"))), p, "page", "pageNum"));
        on(x, new MyCommodityRequest(), true, (p, me) -> page(filter(c -> mine(c, me)
                && (p.optString("roleId").isEmpty() || c.getString("roleId").equals(p.getString("roleId")))
                && c.getLong("gameId") == p.getLong("gameId") && sameServer(c, p)
                && c.getInt("status") != TAKEN_BACK), p, "page", "pageNum"));
        on(x, new GameCommodityCountRequest(), false, (p, me) ->
                filter(c -> c.getInt("status") == ON_SALE && c.getLong("gameId") == p.getLong("gameId")).size());
        on(x, new MarqueeListRequest(), false, (p, me) -> {
            JSONArray list = new JSONArray();
            for (JSONObject o : orders.values()) list.put(new JSONObject().put("title", o.getString("title")).put("price", o.getString("price")));
            return list;
        });
        on(x, new ServerPageRequest(), false, (p, me) -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject s : servers.values()) if (s.getString("serverName").contains(p.optString("serverName"))) found.add(s);
            return page(found, p, "pageNum", "pageSize");
        });
        on(x, new RoleInfoRequest(), true, (p, me) -> {
            List<JSONObject> found = filter(c -> c.getString("role").equals(p.getString("roleName"))
                    && c.getLong("gameId") == p.getLong("gameId") && sameServer(c, p) && c.getInt("status") != TAKEN_BACK);
            if (found.isEmpty()) throw new Fail(404, "role not on the market");
            return found.get(0);
        });
        on(x, new CoinTypeRequest(), false, (p, me) -> new JSONArray()
                .put(new JSONObject().put("id", 1).put("coin_type_id", 1).put("coin_type_name", "gold").put("coin_min_price", "1.00"))
                .put(new JSONObject().put("id", 2).put("coin_type_id", 2).put("coin_type_name", "diamond").put("coin_min_price", "5.00")));
        on(x, new SellConfigRequest(), false, (p, me) -> new JSONObject().put("id", 1).put("name", "default")
                .put("role_min_price", "6.00").put("inspect_days", 3).put("service_percent", 5).put("user_max_buy_count", 10));
        on(x, new OnShelfLimitRequest(), false, (p, me) -> new JSONObject().put("minHours", 24).put("maxHours", 720));
        on(x, new CheckUserRequest(), true, (p, me) -> new JSONObject().put("gameAccount", p.getLong("gameAccount"))
                .put("uid", me.getString("uid")).put("canSell", me.getInt("bindPhone") == 1));
        on(x, new TradeIdRequest(), true, (p, me) -> me.getString("uid"));
        on(x, new UserBalanceRequest(), true, (p, me) -> me.getString("balance"));
        // publishing
        on(x, new PublishCoinRequest(), true, (p, me) -> new JSONObject().put("commodityId", publish(p, me, KIND_COIN)));
        on(x, new PublishAccountRequest(), true, (p, me) -> publish(p, me, KIND_ACCOUNT) > 0);
        on(x, new PublishAccountCheckRequest(), true, (p, me) -> {
            price(p.getString("price"));
            if (!filter(c -> c.getString("roleId").equals(p.getString("roleId")) && c.getInt("status") == ON_SALE).isEmpty())
                throw new Fail(409, "role already on sale");
            return true;
        });
        on(x, new OnShelfRequest(), true, (p, me) -> setStatus(own(p, me), ON_SALE, OFF_SHELF));
        on(x, new DownShelfRequest(), true, (p, me) -> setStatus(own(p, me), OFF_SHELF, ON_SALE));
        on(x, new ModifyPriceRequest(), true, (p, me) -> {
            JSONObject c = own(p, me);
            if (c.getInt("status") == IN_TRADE) throw new Fail(409, "commodity is in trade");
            price(p.getString("price"));
            c.put("price", p.getString("price"));
            return true;
        });
        on(x, new DelCommodityRequest(), true, (p, me) -> {
            if (own(p, me).getInt("status") == IN_TRADE) throw new Fail(409, "commodity is in trade");
            commodities.remove(p.getLong("commodityId"));
            return true;
        });
        on(x, new TakeBackRoleRequest(), true, (p, me) -> {
            List<JSONObject> found = filter(c -> mine(c, me) && c.getString("roleId").equals(p.getString("roleId")));
            if (found.isEmpty()) throw new Fail(404, "no commodity of this role");
            for (JSONObject c : found) setStatus(c, TAKEN_BACK, ON_SALE, OFF_SHELF);
            return true;
        });
        on(x, new TakeBackRequest(), true, (p, me) -> setStatus(own(p, me), TAKEN_BACK, ON_SALE, OFF_SHELF));
        on(x, new PreSignedUrlRequest(), true, (p, me) -> {
            String path = OSS + "images/" + need(p, "imageType") + "/" + need(p, "roleId") + "/" + UUID.randomUUID() + ".jpg";
            return baseUrl() + "/" + path + "?expires=" + (System.currentTimeMillis() / 1000 + 3600) + "&signature=" + hmac(path);
        });
        // orders and payment
        on(x, new OrderPlaceRequest(), true, (p, me) -> {
            JSONObject c = commodity(p);
            if (c.getInt("status") != ON_SALE) throw new Fail(409, "commodity is not on sale");
            if (mine(c, me)) throw new Fail(409, "you cannot buy your own commodity");
            long id = ++lastId;
            JSONObject o = new JSONObject().put("orderId", id).put("bizNo", "B" + id).put("commodityId", c.getLong("id"))
                    .put("title", c.optString("title", c.getString("role"))).put("price", c.getString("price"))
                    .put("uid", me.getString("uid")).put("roleId", p.getString("roleId")).put("status", UNPAID)
                    .put("operationCode", Long.toHexString(random.nextLong()));
            server(p);
            orders.put(id, o);
            c.put("status", IN_TRADE);
            return o;
        });
        on(pay, new EncodedPathRequest(), true, (p, me) -> {
            JSONObject o = null;
            for (JSONObject each : orders.values()) if (each.getString("bizNo").equals(p.getString("bizNo")) && mine(each, me)) o = each;
            if (o == null) throw new Fail(404, "order not found");
            if (price(p.getString("price")).compareTo(price(o.getString("price"))) != 0) throw new Fail(400, "price differs from the order");
            if (o.getInt("status") != UNPAID) throw new Fail(409, "order is not awaiting payment");
            return new JSONObject().put("bizNo", o.getString("bizNo")).put("paid", false).put("status", o.getInt("status"));
        });
        on(x, new CancelOrderRequest(), true, (p, me) -> {
            JSONObject o = order(p.getString("orderId"), me);
            if (o.getInt("status") != UNPAID) throw new Fail(409, "order cannot be cancelled");
            o.put("status", CANCELLED);
            JSONObject c = commodities.get(o.getLong("commodityId"));
            if (c != null) c.put("status", ON_SALE);
            return true;
        });
        on(x, new OrderStatusRequest(), true, (p, me) -> {
            JSONObject o = order(p.getString("orderId"), me);
            return new JSONObject().put("orderId", o.getLong("orderId")).put("status", o.getInt("status"));
        });
        on(x, new FinishBuyOrderListRequest(), true, (p, me) -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject o : orders.values())
                if (mine(o, me) && o.getString("roleId").equals(p.getString("roleId")) && o.getInt("status") == p.getInt("type")
                        && (!p.has("orderPrice") || o.getString("price").equals(p.getString("orderPrice")))) found.add(o);
            return page(found, p, "page", "pagenum");
        });
        Handler delivery = (p, me) -> {
            JSONObject o = order(p.getString("orderId"), me);
            if (!o.getString("operationCode").equals(p.getString("operationCode"))) throw new Fail(403, "wrong operation code");
            throw new Fail(409, "order is not paid");
        };
        on(x, new ItemConfirmRequest(), true, delivery);
        on(x, new ItemRejectRequest(), true, delivery);
        // withdrawal
        on(e, new ExtractConfigRequest(), true, (p, me) -> new JSONObject().put("minMoney", 1).put("maxMoney", 50000).put("feePercent", 0));
        on(e, new ExtractRedPointRequest(), true, (p, me) -> extractsOf(me, PENDING).size());
        on(e, new ExtractUserInfoRequest(), true, (p, me) -> {
            long pending = 0;
            for (JSONObject r : extractsOf(me, PENDING)) pending += r.getLong("money");
            return new JSONObject().put("uid", me.getString("uid")).put("balance", me.getString("balance")).put("extracting", pending);
        });
        on(e, new ExtractDetailRequest(), true, (p, me) -> extract(p.getLong("id"), me));
        on(e, new ExtractPageRequest(), true, (p, me) -> page(extractsOf(me, -1), p, "pageNum", "pageSize"));
        on(e, new ExtractSaveRequest(), true, (p, me) -> {
            if (p.getLong("money") <= 0 || p.getLong("money") > 50000) throw new Fail(400, "money out of range");
            JSONObject r = new JSONObject(p.toString()).put("id", ++lastId).put("uid", me.getString("uid")).put("status", PENDING);
            r.remove("sign");
            r.remove("timestamp");
            extracts.put(r.getLong("id"), r);
            return new JSONObject().put("id", r.getLong("id"));
        });
        on(e, new ExtractCancelRequest(), true, (p, me) -> {
            JSONObject r = extract(p.getLong("extractApplyId"), me);
            if (r.getInt("status") != PENDING) throw new Fail(409, "withdrawal cannot be cancelled");
            r.put("status", WITHDRAWN);
            return true;
        });
        // consignment switch
        on(x, new CheckConsignmentSwitchRequest(), true, (p, me) -> new JSONObject().put("status", switchOn(p, me) ? 1 : 0));
        on(x, new CloseConsignmentSwitchRequest(), true, (p, me) -> {
            switches.put(switchKey(p, me), false);
            return true;
        });
        on(x, new VerifyCodeRequest(), true, (p, me) -> {
            need(p, "gameToken");
            String code = smsCodes.get("verifyCode|" + me.getString("mobile"));
            if (code == null || !code.equals(p.getString("code"))) throw new Fail(400, "wrong verify code");
            smsCodes.remove("verifyCode|" + me.getString("mobile"));
            switches.put(switchKey(p, me), true);
            return true;
        });
    }

    private void userRoutes(String u) throws Exception {
        on(u, new request.GameTokenLoginRequest(), false, (p, me) -> gameLogin(p));
        on(u, new request.GameTokenJsonLoginRequest(), false, (p, me) -> gameLogin(p));
        on(u, new request.PhoneLoginRequest(), false, (p, me) -> {
            String phone = need(p, "phone");
            String code = smsCodes.get("phoneLogin|" + phone);
            if (code == null || !code.equals(p.getString("code"))) throw new Fail(400, "wrong sms code");
            smsCodes.remove("phoneLogin|" + phone);
            JSONObject user = login("phone:" + phone, p);
            user.put("mobile", phone).put("bindPhone", 1);
            return session(user);
        });
        on(u, new request.SecretCodeLoginRequest(), false, (p, me) -> session(login("sdk:" + secret(p), p)));
        on(u, new request.SecretLoginRequest(), false, (p, me) -> session(login("sdk:" + secret(p), p)));
        on(u, new request.LogoutRequest(), true, (p, me) -> {
            if (!me.getString("uid").equals(p.optString("uid"))) throw new Fail(403, "not your account");
            sessions.values().removeIf(s -> s == me);
            return true;
        });
        on(u, new request.IdCardAuthRequest(), true, (p, me) -> {
            image(need(p, "idCardFront"));
            image(need(p, "idCardBehind"));
            me.put("authStatus", 1).put("ageStatus", 1);
            return new JSONObject().put("auth_status", 1).put("age_status", 1);
        });
        on(u, new request.AuthCheckRequest(), true, (p, me) -> me.getInt("authStatus") == 1);
        on(u, new request.BindPhoneRequest(), true, (p, me) -> {
            String phone = need(p, "phone");
            String code = smsCodes.get("verifyCode|" + phone);
            if (code == null || !code.equals(p.getString("code"))) throw new Fail(400, "wrong sms code");
            smsCodes.remove("verifyCode|" + phone);
            me.put("mobile", phone).put("bindPhone", 1);
            return true;
        });
        on(u, new request.CheckBindPhoneRequest(), true, (p, me) -> me.getInt("bindPhone") == 1);
        on(u, new request.UserInfoRequest(), true, (p, me) -> new JSONObject().put("id", Long.parseLong(me.getString("uid")))
                .put("account", me.getString("username")).put("nickname", me.getString("nickName"))
                .put("phone", me.getString("mobile")).put("age_status", me.getInt("ageStatus")).put("balance", Integer.parseInt(me.getString("balance"))));
        on(u, new request.FeedbackRequest(), true, (p, me) -> {
            int type = Integer.parseInt(need(p, "feedBackTypeId"));
            if (type < 1 || type > FEEDBACK_TYPES.length) throw new Fail(400, "unknown feedback type");
            feedback.add(new JSONObject().put("uid", me.getString("uid")).put("type", type).put("text", need(p, "text")));
            return new JSONObject().put("id", feedback.size());
        });
        on(u, new request.FeedbackTypeListRequest(), true, (p, me) -> {
            JSONArray list = new JSONArray();
            for (int i = 0; i < FEEDBACK_TYPES.length; i++) list.put(new JSONObject().put("id", i + 1).put("name", FEEDBACK_TYPES[i]));
            return list;
        });
        on(u, new request.FaqListRequest(), true, (p, me) -> {
            JSONArray list = new JSONArray();
            for (String[] faq : FAQ)
                if (faq[0].contains(p.optString("keyword")) || faq[1].contains(p.optString("keyword")))
                    list.put(new JSONObject().put("question", faq[0]).put("answer", faq[1]));
            return list;
        });
    }

    private static final String[] FEEDBACK_TYPES = {"bug", "trade", "account", "other"};
    private static final String[][] FAQ = {
            {"How do I sell a role?", "Publish it from the shelves page; it is listed once published."},
            {"When is a withdrawal paid?", "Pending withdrawals are reviewed and can be cancelled until then."},
            {"Why is my order unpaid?", "An order stays unpaid until its payment completes."}};

    // ---------------------------------------------------------------- state helpers

    private interface Test {
        boolean of(JSONObject c) throws Exception;
    }

    private List<JSONObject> filter(Test test) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : commodities.values()) if (test.of(c)) found.add(c);
        return found;
    }

    private static boolean sameServer(JSONObject c, JSONObject p) throws Exception {
        return p.optLong("serverId") == 0 || c.optLong("serverId") == p.optLong("serverId");
    }

    private static boolean mine(JSONObject o, JSONObject me) throws Exception {
        return o.getString("uid").equals(me.getString("uid"));
    }

    private static JSONObject page(List<JSONObject> all, JSONObject p, String pageKey, String sizeKey) throws Exception {
        int page = Math.max(1, p.optInt(pageKey, 1)), size = Math.max(1, p.optInt(sizeKey, 10));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) list.put(all.get(i));
        return new JSONObject().put("total", all.size()).put("current_page", page).put("per_page", size)
                .put("last_page", Math.max(1, (all.size() + size - 1) / size)).put("list", list);
    }

    private long publish(JSONObject p, JSONObject me, int kind) throws Exception {
        price(p.getString("price"));
        JSONObject c = new JSONObject(p.toString());
        c.remove("sign");
        c.remove("timestamp");
        long id = ++lastId;
        c.put("id", id).put("type", kind).put("status", ON_SALE).put("uid", me.getString("uid"))
                .put("username", me.getString("username")).put("createTime", String.valueOf(System.currentTimeMillis() / 1000));
        server(p);
        commodities.put(id, c);
        return id;
    }

    private void server(JSONObject p) throws Exception {
        if (p.has("serverId") && p.has("serverName"))
            servers.put(p.optString("serverId"), new JSONObject().put("serverId", p.getLong("serverId")).put("serverName", p.getString("serverName")));
    }

    private JSONObject commodity(JSONObject p) throws Exception {
        JSONObject c = commodities.get(p.optLong("commodityId"));
        if (c == null) throw new Fail(404, "commodity not found");
        return c;
    }

    private JSONObject own(JSONObject p, JSONObject me) throws Exception {
        JSONObject c = commodity(p);
        if (!mine(c, me)) throw new Fail(403, "not your commodity");
        return c;
    }

    private static boolean setStatus(JSONObject c, int to, int... from) throws Exception {
        for (int f : from) {
            if (c.getInt("status") == f) {
                c.put("status", to);
                return true;
            }
        }
        throw new Fail(409, "commodity state does not allow this");
    }

    private static java.math.BigDecimal price(String text) throws Fail {
        try {
            java.math.BigDecimal price = new java.math.BigDecimal(text);
            if (price.signum() > 0) return price;
        } catch (NumberFormatException ignored) {
        }
        throw new Fail(400, "bad price");
    }

    private JSONObject order(String id, JSONObject me) throws Exception {
        JSONObject o = null;
        try {
            o = orders.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (o == null || !mine(o, me)) throw new Fail(404, "order not found");
        return o;
    }

    private List<JSONObject> extractsOf(JSONObject me, int status) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : extracts.values()) if (mine(r, me) && (status < 0 || r.getInt("status") == status)) found.add(r);
        return found;
    }

    private JSONObject extract(long id, JSONObject me) throws Exception {
        JSONObject r = extracts.get(id);
        if (r == null || !mine(r, me)) throw new Fail(404, "withdrawal not found");
        return r;
    }

    private String switchKey(JSONObject p, JSONObject me) throws Exception {
        return me.getString("uid") + "|" + p.getLong("gameId") + "|" + p.getLong("serverId");
    }

    private boolean switchOn(JSONObject p, JSONObject me) throws Exception {
        return switches.getOrDefault(switchKey(p, me), true);
    }

    private Object gameLogin(JSONObject p) throws Exception {
        need(p, "gameToken");
        return session(login("game:" + p.getLong("gameId") + ":" + need(p, "gameToken"), p));
    }

    private String secret(JSONObject p) throws Fail {
        try {
            return AesCipherHelper.instance.decrypt(need(p, "secretText"), appKey);
        } catch (RuntimeException e) {
            throw new Fail(400, "bad secretText");
        }
    }

    private JSONObject login(String identity, JSONObject p) throws Exception {
        need(p, "packageName");
        JSONObject user = users.get(identity);
        if (user == null) {
            long uid = ++lastId;
            user = new JSONObject().put("uid", String.valueOf(uid)).put("username", identity).put("nickName", "player" + uid)
                    .put("mobile", "").put("bindPhone", 0).put("ageStatus", 0).put("authStatus", 0).put("balance", "0")
                    .put("isFirstLogin", true);
            users.put(identity, user);
        } else {
            user.put("isFirstLogin", false);
        }
        return user;
    }

    private JSONObject session(JSONObject user) throws Exception {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return new JSONObject(user.toString()).put("token", token);
    }

    private static void image(String base64) throws Fail {
        try {
            if (java.util.Base64.getDecoder().decode(base64).length > 0) return;
        } catch (IllegalArgumentException ignored) {
        }
        throw new Fail(400, "image is not Base64");
    }

    private static String need(JSONObject p, String key) throws Fail {
        String value = p.optString(key);
        if (value.isEmpty() || p.isNull(key)) throw new Fail(400, "missing " + key);
        return value;
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/" + OSS)) {
                upload(ex, path.substring(1));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                reply(ex, 404, "");
                return;
            }
            reply(ex, 200, answer(ex, route).toString());
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "");
        }
    }

    private JSONObject answer(HttpExchange ex, Route route) throws Exception {
        try {
            if (!appId.equals(ex.getRequestHeaders().getFirst("X-AppId"))) throw new Fail(403, "unknown app");
            JSONObject p = params(ex);
            if (!hmac(signString(p)).equals(p.optString("sign"))) throw new Fail(412, "sign error");
            JSONObject me = sessions.get(ex.getRequestHeaders().getFirst("X-ToKen"));
            if (route.login && me == null) throw new Fail(401, "please log in");
            Object data = route.handler.handle(p, me);
            String text = data instanceof String ? (String) data : String.valueOf(data);
            return new JSONObject().put("code", 200).put("msg", "success").put("data", AesCipherHelper.instance.encrypt(text, appKey));
        } catch (Fail f) {
            return new JSONObject().put("code", f.code).put("msg", f.getMessage());
        } catch (org.json.JSONException e) {
            return new JSONObject().put("code", 400).put("msg", "bad params: " + e.getMessage());
        }
    }

    private JSONObject params(HttpExchange ex) throws Exception {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JSONObject p = body.startsWith("{") ? new JSONObject(body) : form(body);
        JSONObject query = form(ex.getRequestURI().getRawQuery());
        for (String key : query.keySet()) p.put(key, query.get(key));
        if (!p.has("rsa_params")) return p;
        try {
            return new JSONObject(AesCipherHelper.instance.decrypt(p.getString("rsa_params"), appKey));
        } catch (RuntimeException e) {
            throw new Fail(400, "rsa_params cannot be decrypted");
        }
    }

    private static JSONObject form(String text) throws Exception {
        JSONObject p = new JSONObject();
        if (text == null || text.isEmpty()) return p;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return p;
    }

    /** The sign string: the params but sign, sorted by key, k=v joined by '&', an array as ["a","b"]. */
    private static String signString(JSONObject p) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (String key : new TreeSet<>(p.keySet())) {
            if (key.equals("sign")) continue;
            Object value = p.opt(key);
            String text = String.valueOf(value);
            if (value instanceof JSONArray) {
                StringBuilder a = new StringBuilder("[");
                for (int i = 0; i < ((JSONArray) value).length(); i++) a.append('"').append(((JSONArray) value).opt(i)).append("\",");
                text = (a.length() > 1 ? a.deleteCharAt(a.length() - 1) : a).append(']').toString();
            }
            sb.append(key).append('=').append(text).append('&');
        }
        return sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);
    }

    private String hmac(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(appKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private void upload(HttpExchange ex, String path) throws Exception {
        JSONObject query = form(ex.getRequestURI().getRawQuery());
        boolean valid = "PUT".equals(ex.getRequestMethod()) && hmac(path).equals(query.optString("signature"))
                && query.optLong("expires") >= System.currentTimeMillis() / 1000;
        byte[] bytes = ex.getRequestBody().readAllBytes();
        if (valid) objects.put(path, bytes);
        reply(ex, valid ? 200 : 403, "");
    }

    private static void reply(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
