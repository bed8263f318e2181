/*
 * Keeps the Application and makes sure a device id, rand_str, exists in preferences; it is created
 * on the first launch and read back on each later launch.
 */
package com.tellerel.sdk2.init;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.tellerel.sdk2.utils.Constant;
import com.tellerel.sdk2.utils.SPUtils;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** Process set-up, called from the game's Application. */
public class KyzhSdk {
    public static Application app;
    /** The SDK's open screens (KyzhBaseActivity adds and removes them). */
    public static final List<Activity> finishActivitys = new CopyOnWriteArrayList<>();

    public static void init(Application application) {
        app = application;
        SharedPreferences prefs = SPUtils.prefs();
        Constant.RAND_STR = prefs.getString("rand_str", null);
        // Only when nothing is saved yet: a random UUID with its dashes removed, which gives 32
        // hex characters, is saved so later launches load the same value.
        if (Constant.RAND_STR == null) {
            Constant.RAND_STR = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("rand_str", Constant.RAND_STR).apply();
        }
    }
}
