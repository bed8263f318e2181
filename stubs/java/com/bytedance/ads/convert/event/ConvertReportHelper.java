/*
 * Stand-in for ByteDance's ad-conversion reporting (not served from Maven Central): an ad-reporting service that
 * is not rebuilt. Each event is only written to the log.
 */
package com.bytedance.ads.convert.event;

import android.util.Log;

public class ConvertReportHelper {
    public static void onEventRegister(String method, boolean success) {
        Log.i("ConvertReport", "register " + method + " " + success);
    }

    public static void onEventPurchase(String type, String name, String id, int count, String channel,
                                       String currency, boolean success, int amount) {
        Log.i("ConvertReport", "purchase " + type + " " + name + " " + id + " x" + count + " " + channel + " "
                + currency + amount + " " + success);
    }
}
