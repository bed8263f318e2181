/*
 * Stand-in for ByteDance's AppLog analytics SDK (not served from Maven Central): an ad-reporting service that is
 * not rebuilt. Each event is only written to the log.
 */
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", event + " " + params);
    }
}
