/*
 * STAND-IN: a plain, in-memory stand-in for the login/pay SDK's server API (the /sdkapi/... paths of
 * com.tellerel.sdk2.ApiUrls and the old "?ct=sdk2023&ac=..." forms), on 127.0.0.1. It is not the real
 * service: it keeps accounts, tokens, SMS codes, small accounts and role reports in memory, answers each
 * call from what it is sent, and never takes a payment (every order stays unpaid).
 * Use: new KyzhApiServer(appId, appKey).start() returns the port; point ApiUrls.baseUrl at
 * baseUrl(); stop() ends it.
 */
package com.tellerel.sdk2.host;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class KyzhApiServer {
    public static class Account {
        public String uid, userName, passwd, phone = "", token, idName = "", idCard = "";
        public final List<Small> smalls = new ArrayList<>();
        public final List<Integer> claimedPicks = new ArrayList<>(), claimedVouchers = new ArrayList<>();
    }

    public static class Small {
        public String uid, name, token;
        public Account owner;
    }

    public final String appId, appKey;
    /** The Android package the registered app reports (getAppInfo). */
    public String appPackage = "com.alvinex.hzzm";
    public final Map<String, Account> accounts = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Map<String, String> smsCodes = Collections.synchronizedMap(new HashMap<>());
    /** Each role report as the SDK sent it (decrypted fields). */
    public final List<Map<String, String>> roleReports = Collections.synchronizedList(new ArrayList<>());
    /** The small-account id of each heartbeat received. */
    public final List<String> heartbeats = Collections.synchronizedList(new ArrayList<>());
    /** Orders opened on the pay page or by paycoin_go; none is ever paid. */
    public final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<>());
    /** News items: {id, title, time, content (HTML)}. */
    public final List<Map<String, Object>> news = Collections.synchronizedList(new ArrayList<>());
    /** Gift packs and vouchers on offer: {id, name, content}. */
    public final List<Map<String, Object>> gifts = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, Object>> vouchers = Collections.synchronizedList(new ArrayList<>());
    /** The customer-service contact (fields of the Contact bean). */
    public final Map<String, String> contact = new LinkedHashMap<>();

    /** One-tap login: the guest account kept for each device's rand_str. */
    private final Map<String, String> guests = new HashMap<>();
    private final Map<String, Object> tokens = Collections.synchronizedMap(new HashMap<>());
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 10001;
    private HttpServer server;

    public KyzhApiServer(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
        addNews("Welcome", "<p>Server stand-in is running.</p>");
        gifts.add(item(1, "Starter pack", "10 gold"));
        vouchers.add(item(1, "Voucher 5 off 50", "50"));
        vouchers.add(item(2, "Voucher 64 off 648", "648"));
        contact.put("qq", "10000");
        contact.put("weixinhao", "standin");
        contact.put("phone", "000-0000");
    }

    public int start() throws IOException {
        return start(0);
    }

    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
        contact.put("url", baseUrl());
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public Account account(String userName) {
        return accounts.get(userName);
    }

    public void addNews(String title, String html) {
        Map<String, Object> n = item(news.size() + 1, title, html);
        n.put("time", "2026-01-01");
        news.add(n);
    }

    // ---- the cipher and signs, as the SDK's RequestUtils makes them ----

    String decrypt(String base64) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, key());
        return new String(c.doFinal(Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
    }

    String encrypt(String plain) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, key());
        return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** AES-128 with the 16 raw bytes of MD5(app key), as RequestUtils does. */
    private SecretKeySpec key() throws Exception {
        return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(appKey.getBytes(StandardCharsets.UTF_8)), "AES");
    }

    String sign(String... parts) {
        return md5(String.join("", parts) + appKey);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    static final class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String path = ex.getRequestURI().getPath();
            if (path.equals("/pay")) {
                type = "text/html; charset=utf-8";
                body = payPage(p);
            } else {
                String ac = p.get("ac");
                boolean old = ac != null && "sdk2023".equals(p.get("ct"));
                int ok = old ? 1 : 200;
                Object data;
                try {
                    data = old ? oldForm(ac, p) : api(path, p);
                    body = answer(ok, "success", data);
                } catch (Refused r) {
                    body = answer(r.code, r.getMessage(), null);
                }
            }
        } catch (IllegalArgumentException e) {
            status = 404;
            body = answer(404, e.getMessage(), null);
        } catch (Exception e) {
            body = answer(0, "bad request: " + e, null);
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String answer(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        if (data != null) m.put("data", data);
        return gson.toJson(m);
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) continue;
            m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** The request's encrypted "value", decrypted and parsed. */
    private Map<String, String> value(Map<String, String> p) throws Exception {
        String v = p.get("value");
        if (v == null) throw new Refused(0, "value missing");
        String json;
        try {
            json = decrypt(v);
        } catch (Exception e) {
            throw new Refused(0, "value cannot be decrypted");
        }
        Map<String, Object> raw = gson.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
        Map<String, String> m = new HashMap<>();
        raw.forEach((k, o) -> m.put(k, o == null ? "" : o.toString()));
        return m;
    }

    private static void check(boolean ok, String message) throws Refused {
        if (!ok) throw new Refused(0, message);
    }

    private void checkApp(String id) throws Refused {
        check(appId.equals(id), "unknown appid");
    }

    private void checkSign(Map<String, String> v, String expected) throws Refused {
        check(expected.equals(v.get("sign")), "sign error");
    }

    private Object owner(Map<String, String> p) throws Refused {
        Object o = p.get("token") == null ? null : tokens.get(p.get("token"));
        if (o == null) throw new Refused(100, "login expired");
        return o;
    }

    private Account user(Map<String, String> p) throws Refused {
        Object o = owner(p);
        return o instanceof Small ? ((Small) o).owner : (Account) o;
    }

    private synchronized String newUid() {
        return String.valueOf(nextUid++);
    }

    private String newToken(Object owner) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, owner);
        return t;
    }

    private synchronized Account register(String userName, String passwd, String phone) throws Refused {
        check(userName != null && !userName.isEmpty(), "user name missing");
        check(passwd != null && passwd.length() >= 6, "password too short");
        check(!accounts.containsKey(userName), "account already registered");
        Account a = new Account();
        a.uid = newUid();
        a.userName = userName;
        a.passwd = passwd;
        a.phone = phone == null ? "" : phone;
        accounts.put(userName, a);
        addSmall(a, "small 1");
        return a;
    }

    private Small addSmall(Account a, String name) {
        Small s = new Small();
        s.uid = newUid();
        s.name = name;
        s.owner = a;
        s.token = newToken(s);
        a.smalls.add(s);
        return s;
    }

    private Map<String, Object> login(Account a) {
        a.token = newToken(a);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", a.uid);
        d.put("token", a.token);
        d.put("user_name", a.userName);
        d.put("phone", a.phone);
        return d;
    }

    private Account byPhone(String phone) {
        synchronized (accounts) {
            for (Account a : accounts.values()) if (phone.equals(a.phone)) return a;
        }
        return null;
    }

    private void useSms(String phone, String code) throws Refused {
        check(phone != null && code != null && code.equals(smsCodes.get(phone)), "wrong SMS code");
        smsCodes.remove(phone);
    }

    private Object api(String path, Map<String, String> p) throws Exception {
        Map<String, String> v;
        Account a;
        switch (path) {
            case "/sdkapi/indexApi/getAppInfo":
                checkApp(p.get("appid"));
                return Map.of("app_android", appPackage);
            case "/sdkapi/indexApi/config":
                checkApp(p.get("appid"));
                return Map.of("yinsi", 0, "setProxy", 1, "pay_url", baseUrl() + "/pay");
            case "/sdkapi/user/userName": {
                String name;
                do {
                    name = "u" + (100000 + random.nextInt(900000));
                } while (accounts.containsKey(name));
                return Map.of("username", name);
            }
            case "/sdkapi/user/register":
                v = value(p);
                checkApp(v.get("appid"));
                checkSign(v, sign(v.get("user_name"), v.get("passwd"), v.get("repasswd"), v.get("appid"), v.get("member_id")));
                check(v.get("passwd").equals(v.get("repasswd")), "passwords differ");
                return login(register(v.get("user_name"), v.get("passwd"), ""));
            case "/sdkapi/user/login":
                v = value(p);
                checkApp(v.get("appid"));
                checkSign(v, sign(v.get("user_name"), v.get("passwd"), v.get("appid")));
                a = accounts.get(v.get("user_name"));
                check(a != null, "account not registered");
                check(a.passwd.equals(v.get("passwd")), "wrong password");
                return login(a);
            case "/sdkapi/user/sendSms": {
                String phone = p.get("phone");
                check(phone != null && phone.matches("\\d{11}"), "bad phone number");
                check(md5(phone + p.get("type") + appKey).equals(p.get("sign")), "sign error");
                String code = String.valueOf(100000 + random.nextInt(900000));
                smsCodes.put(phone, code);
                return null;
            }
            case "/sdkapi/user/mobileLogin":
                v = value(p);
                checkApp(v.get("appid"));
                checkSign(v, sign(v.get("phone"), v.get("passwd"), v.get("repasswd"), v.get("code"), v.get("appid"), v.get("member_id")));
                useSms(v.get("phone"), v.get("code"));
                a = byPhone(v.get("phone"));
                return login(a != null ? a : register(v.get("phone"), v.get("passwd"), v.get("phone")));
            case "/sdkapi/user/sdkLogin": {
                v = value(p);
                String rand = v.get("rand_str");
                check(rand != null && !rand.isEmpty(), "rand_str missing");
                synchronized (guests) {
                    a = accounts.get(guests.get(rand));
                    if (a == null) {
                        a = register("guest" + nextUid, UUID.randomUUID().toString().substring(0, 8), "");
                        guests.put(rand, a.userName);
                    }
                }
                return Map.of("uid", a.uid);
            }
            case "/sdkapi/user/appLogin":
                v = value(p);
                checkApp(v.get("appid"));
                checkSign(v, sign(v.get("uid"), v.get("appid")));
                synchronized (accounts) {
                    for (Account x : accounts.values()) if (x.uid.equals(v.get("uid"))) return login(x);
                }
                throw new Refused(0, "unknown uid");
            case "/sdkapi/user/userToken":
                return login(user(p));
            case "/sdkapi/game/smallList": {
                a = user(p);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Small s : a.smalls) list.add(Map.of("uid", s.uid, "token", s.token, "user_name", s.name));
                return Map.of("small_list", list);
            }
            case "/sdkapi/game/smallAdd":
                a = user(p);
                v = value(p);
                check(v.get("user_name") != null && !v.get("user_name").isEmpty(), "name missing");
                addSmall(a, v.get("user_name"));
                return null;
            case "/sdkapi/game/samllGameRole": {
                Small s = (Small) (owner(p) instanceof Small ? owner(p) : null);
                check(s != null, "not a small-account token");
                v = value(p);
                checkApp(v.get("appid"));
                check(s.uid.equals(v.get("small_id")), "small_id does not match the token");
                check(md5(v.get("small_id") + v.get("charid") + v.get("level") + v.get("power") + appKey).equals(v.get("sign")), "sign error");
                v.remove("sign");
                roleReports.add(v);
                return null;
            }
            case "/sdkapi/indexApi/userHeartBeat": {
                a = user(p);
                v = value(p);
                checkApp(v.get("appid"));
                String id = v.get("small_id");
                check(a.smalls.stream().anyMatch(x -> x.uid.equals(id)), "small_id is not this account's");
                heartbeats.add(id);
                return null;
            }
            case "/sdkapi/user/user": {
                a = user(p);
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("user_name", a.userName);
                u.put("pet_name", a.userName);
                u.put("phone", a.phone);
                u.put("coin", "0");
                u.put("bind", "0");
                u.put("star", "0");
                u.put("head", "");
                u.put("version", "1.0");
                u.put("idcard_verify", a.idCard.isEmpty() ? "0" : "1");
                String inner = gson.toJson(Map.of("user", u, "customer_service", Map.of("url", contact.get("url"))));
                return Map.of("data", encrypt(inner));
            }
            case "/sdkapi/pay/userInfo":
                user(p);
                return Map.of("coin", "0", "bind", "0", "star", "0");
            case "/sdkapi/indexApi/idcardInfo":
                a = user(p);
                return Map.of("name", a.idName, "idcard", a.idCard, "text", "Real-name verification",
                        "text1", "Enter your name and ID number", "text2", "");
            case "/sdkapi/indexApi/idcard":
                a = user(p);
                v = value(p);
                check(v.get("idcard") != null && v.get("idcard").matches("\\d{17}[\\dXx]"), "bad ID number");
                check(v.get("name") != null && !v.get("name").isEmpty(), "name missing");
                a.idName = v.get("name");
                a.idCard = v.get("idcard");
                return null;
            case "/sdkapi/user/bindMobile":
                a = user(p);
                v = value(p);
                check(a.phone.isEmpty(), "a phone is already bound");
                useSms(v.get("phone"), v.get("code"));
                a.phone = v.get("phone");
                return null;
            case "/sdkapi/user/removeMobile":
                a = user(p);
                v = value(p);
                check(a.phone.equals(v.get("phone")), "not the bound phone");
                useSms(v.get("phone"), v.get("code"));
                a.phone = "";
                return null;
            case "/sdkapi/user/retrieve":
                retrieve(value(p));
                return null;
            case "/sdkapi/user/userLogoutMsg":
                user(p);
                return Map.of("msg", "<p>Cancelling the account deletes it and its small accounts.</p>");
            case "/sdkapi/user/userLogout": {
                Account gone = user(p);
                accounts.remove(gone.userName);
                synchronized (tokens) {
                    tokens.values().removeIf(o -> o == gone || (o instanceof Small && ((Small) o).owner == gone));
                }
                return null;
            }
            case "/sdkapi/indexApi/news":
                checkApp(p.get("appid"));
                return Map.of("data", page(newsList(), p.get("page")));
            case "/sdkapi/indexApi/newsInfo":
                return newsItem(p.get("id"));
            case "/sdkapi/indexApi/contact":
                user(p);
                return contact;
            case "/sdkapi/coupon/pickList":
                return pageOf(pickList(user(p)), "1");
            case "/sdkapi/coupon/givePick":
                claim(user(p).claimedPicks, gifts, p.get("id"));
                return null;
            case "/sdkapi/coupon/getVoucherList":
            case "/sdkapi/coupon/coupon648":
                return pageOf(voucherList(user(p), path.endsWith("648")), "1");
            case "/sdkapi/coupon/giveVoucher":
                claim(user(p).claimedVouchers, vouchers, p.get("id"));
                return null;
            case "/sdkapi/pay/payList":
                user(p);
                // billing is never paid here, so no recharge is ever recorded
                return Map.of("total_amount", "0", "total", "0", "data", List.of());
            default:
                throw new IllegalArgumentException("no such path: " + path);
        }
    }

    private Object oldForm(String ac, Map<String, String> p) throws Exception {
        Account a;
        switch (ac) {
            case "edit_idcard": {
                a = user(p);
                Map<String, String> v = value(p);
                check(a.passwd.equals(v.get("passwd")), "wrong password");
                check(v.get("idcard") != null && v.get("idcard").matches("\\d{17}[\\dXx]"), "bad ID number");
                a.idName = v.get("name");
                a.idCard = v.get("idcard");
                return null;
            }
            case "pay":
                user(p);
                return Map.of("data", List.of());
            case "news":
                checkApp(p.get("appid"));
                return Map.of("data", page(newsList(), p.get("p")));
            case "news_info":
                return newsItem(p.get("id"));
            case "paycoin":
                checkApp(p.get("appid"));
                user(p);
                return Map.of("money", List.of("6", "30", "68", "128", "328", "648"),
                        "payment", List.of(Map.of("name", "wechat", "icon", "", "select", true),
                                Map.of("name", "alipay", "icon", "", "select", false)));
            case "paycoin_go": {
                a = user(p);
                Map<String, String> v = value(p);
                check(v.get("money") != null && v.get("money").matches("\\d+(\\.\\d+)?"), "bad amount");
                Map<String, String> order = new LinkedHashMap<>();
                order.put("orderid", "P" + (orders.size() + 1));
                order.put("uid", a.uid);
                order.put("money", v.get("money"));
                order.put("type", v.get("type"));
                order.put("status", "unpaid");
                orders.add(order);
                return Map.of("data", baseUrl() + "/pay?orderid=" + order.get("orderid"));
            }
            case "Retrieve":
                retrieve(value(p));
                return null;
            case "checkwhuid":
                owner(p);
                return null;
            default:
                throw new IllegalArgumentException("no such action: " + ac);
        }
    }

    private void retrieve(Map<String, String> v) throws Refused {
        check(md5(v.get("phone") + v.get("passwd") + v.get("code") + v.get("time") + appKey).equals(v.get("sign")), "sign error");
        Account a = v.get("phone") == null ? null : byPhone(v.get("phone"));
        check(a != null, "no account has this phone");
        check(v.get("passwd") != null && v.get("passwd").length() >= 6, "password too short");
        useSms(v.get("phone"), v.get("code"));
        a.passwd = v.get("passwd");
    }

    /** The pay page: checks the URL's sign, opens an order, and leaves it unpaid. */
    private String payPage(Map<String, String> p) {
        if (!md5(p.get("uid") + p.get("appid") + p.get("serverid") + p.get("amount")).equals(p.get("sign"))) {
            return "<html><body><p>sign error</p></body></html>";
        }
        Map<String, String> order = new LinkedHashMap<>(p);
        order.put("status", "unpaid");
        orders.add(order);
        return "<html><body><p>Order " + p.get("cporderid") + ": " + p.get("amount")
                + "</p><p>Payment is not available on this stand-in (unpaid).</p></body></html>";
    }

    private List<Map<String, Object>> newsList() {
        List<Map<String, Object>> l = new ArrayList<>();
        synchronized (news) {
            for (Map<String, Object> n : news) l.add(Map.of("id", n.get("id"), "title", n.get("name"), "time", n.get("time")));
        }
        return l;
    }

    private Object newsItem(String id) throws Refused {
        synchronized (news) {
            for (Map<String, Object> n : news) {
                if (String.valueOf(n.get("id")).equals(id)) {
                    String html = Base64.getEncoder().encodeToString(((String) n.get("content")).getBytes(StandardCharsets.UTF_8));
                    return Map.of("title", n.get("name"), "time", n.get("time"), "content", html);
                }
            }
        }
        throw new Refused(0, "no such news");
    }

    private List<Map<String, Object>> pickList(Account a) {
        List<Map<String, Object>> l = new ArrayList<>();
        synchronized (gifts) {
            for (Map<String, Object> g : gifts) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", g.get("id"));
                m.put("cardname", g.get("name"));
                m.put("content", g.get("content"));
                m.put("bgimg", "");
                m.put("tj_icon", "");
                boolean got = a.claimedPicks.contains(g.get("id"));
                m.put("state", got ? 1 : 0);
                if (got) m.put("card_no", md5(a.uid + g.get("id")).substring(0, 10));
                l.add(m);
            }
        }
        return l;
    }

    private List<Map<String, Object>> voucherList(Account a, boolean big) {
        List<Map<String, Object>> l = new ArrayList<>();
        synchronized (vouchers) {
            for (Map<String, Object> g : vouchers) {
                int money = Integer.parseInt((String) g.get("content"));
                if (big != (money >= 648)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", g.get("id"));
                m.put("name", g.get("name"));
                m.put("money", money);
                m.put("jian", money / 10);
                m.put("user_name", a.userName);
                m.put("type", a.claimedVouchers.contains(g.get("id")) ? 1 : 0);
                m.put("start_time", "2026-01-01");
                m.put("end_time", "2026-12-31");
                l.add(m);
            }
        }
        return l;
    }

    private static void claim(List<Integer> claimed, List<Map<String, Object>> offer, String id) throws Refused {
        int n;
        try {
            n = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            throw new Refused(0, "bad id");
        }
        boolean offered = false;
        synchronized (offer) {
            for (Map<String, Object> m : offer) offered |= m.get("id").equals(n);
        }
        check(offered, "no such item");
        synchronized (claimed) {
            check(!claimed.contains(n), "already claimed");
            claimed.add(n);
        }
    }

    private static Map<String, Object> item(int id, String name, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        m.put("content", content);
        return m;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, String page) {
        int p = 1;
        try {
            p = Math.max(1, Integer.parseInt(page));
        } catch (Exception ignored) {
        }
        int from = Math.min(all.size(), (p - 1) * 10);
        return all.subList(from, Math.min(all.size(), from + 10));
    }

    private static Map<String, Object> pageOf(List<Map<String, Object>> all, String page) {
        return Map.of("current_page", Integer.parseInt(page), "data", page(all, page), "last_page",
                Math.max(1, (all.size() + 9) / 10), "per_page", 10, "total", all.size());
    }
}
