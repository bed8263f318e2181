/*
 * Holds the server base address plus the endpoint paths and query strings that the SDK joins to
 * it. Every member is a public static String that is not final, so any code can point the base
 * address or a path elsewhere at run time, and every later read of that field sees the new value.
 * Paths start with a slash and query strings start with a question mark, so a full address is
 * built by plain concatenation, such as baseUrl followed by a path.
 */
package com.tellerel.sdk2;

/**
 * API paths.
 */
public class ApiUrls {
    // Base URL
    public static String baseUrl = "https://sdk-host.example";
    public static String fallbackBaseUrl = "";

    /**
     * Each path is relative and carries no host, so it must be joined to baseUrl or
     * fallbackBaseUrl before it can be requested.
     */
    public static String appLoginPath = "/sdkapi/user/appLogin";

    public static String appInfoPath = "/sdkapi/indexApi/getAppInfo";
    public static String configPath = "/sdkapi/indexApi/config";
    public static String sdkLoginPath = "/sdkapi/user/sdkLogin";

    /**
     * Like every path here, this is only the route; how often it is called and with what body is
     * decided by the code that reads it.
     */
    public static String heartBeatPath = "/sdkapi/indexApi/userHeartBeat";

    public static String loginPath = "/sdkapi/user/login";
    public static String registerPath = "/sdkapi/user/register";
    public static String mobileLoginPath = "/sdkapi/user/mobileLogin";
    public static String sendSmsPath = "/sdkapi/user/sendSms";
    public static String retrievePath = "/sdkapi/user/retrieve";
    public static String bindMobilePath = "/sdkapi/user/bindMobile";
    public static String removeMobilePath = "/sdkapi/user/removeMobile";
    public static String userInfoPath = "/sdkapi/user/user";
    public static String userNamePath = "/sdkapi/user/userName";
    public static String idcardPath = "/sdkapi/indexApi/idcard";
    public static String idcardInfoPath = "/sdkapi/indexApi/idcardInfo";


    public static String smallListPath = "/sdkapi/game/smallList";
    public static String smallAddPath = "/sdkapi/game/smallAdd";
    public static String samllGameRolePath = "/sdkapi/game/samllGameRole";
    public static String userTokenPath = "/sdkapi/user/userToken";
    public static String userLogoutPath = "/sdkapi/user/userLogout";
    public static String userLogoutMsgPath = "/sdkapi/user/userLogoutMsg";



    public static String newsPath = "/sdkapi/indexApi/news";
    public static String newsInfoPath = "/sdkapi/indexApi/newsInfo";
    public static String contactPath = "/sdkapi/indexApi/contact";

    /**
     * Paths are grouped by the second segment (user, indexApi, game, coupon, pay), so the server
     * routes on that segment before the action name.
     */
    public static String pickListPath = "/sdkapi/coupon/pickList";
    public static String givePickPath = "/sdkapi/coupon/givePick";
    public static String voucherListPath = "/sdkapi/coupon/getVoucherList";
    public static String giveVoucherPath = "/sdkapi/coupon/giveVoucher";
    public static String coupon648Path = "/sdkapi/coupon/coupon648";

    public static String payListPath = "/sdkapi/pay/payList";
    public static String payUserInfoPath = "/sdkapi/pay/userInfo";

    // Query strings
    public static String editIdcardQuery = "?ct=sdk2023&ac=edit_idcard";
    /**
     * Each query string starts with '?' and carries the same ct parameter, differing only in ac,
     * so it forms the whole query part of an address. Appending two of them, or appending one
     * after a path that already has a query, would give a malformed URL.
     */
    public static String payQuery = "?ct=sdk2023&ac=pay";
    public static String newsQuery = "?ct=sdk2023&ac=news";
    public static String newsInfoQuery = "?ct=sdk2023&ac=news_info";
    public static String paycoinQuery = "?ct=sdk2023&ac=paycoin";
    public static String paycoinGoQuery = "?ct=sdk2023&ac=paycoin_go";
    public static String retrieveQuery = "?ct=sdk2023&ac=Retrieve";
    public static String checkWhuidQuery = "?ct=sdk2023&ac=checkwhuid";
}
