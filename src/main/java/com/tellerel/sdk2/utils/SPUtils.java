package com.tellerel.sdk2.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellerel.sdk2.init.KyzhSdk;

/** The SDK's preferences. */
public class SPUtils {
    public static SharedPreferences prefs() {
        return KyzhSdk.app.getSharedPreferences("kyzh_sdk", Context.MODE_PRIVATE);
    }

    /** Whether the float ball may show; it does unless turned off. */
    public static boolean getFloatShow() {
        return prefs().getBoolean("float_show", true);
    }
}
