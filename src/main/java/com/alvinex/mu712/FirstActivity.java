/*
 * Launch activity that, after the base class's onCreate, records a tick and starts the hot-update
 * manager. The manager is given MainActivity's class, two version-file URLs joined by '#', and a
 * true flag.
 */
package com.alvinex.mu712;

import android.os.Bundle;

import my.alvinex.FirstActivityBase;
import my.alvinex.update.HotUpdateMgr;

public class FirstActivity extends FirstActivityBase {


    @Override
    public void EnterGame() {
        HotUpdateMgr.getInstance().Init(this, MainActivity.class,
                "http://client-conf.update-one.example/hzzm_780881/Android/TestHotUpdate/Version.json#http://client-conf.update-two.example/hzzm_780881/Android/TestHotUpdate/Version.json",
                true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first so the base activity is set up before the tick and the update
        // start.
        TickMgr.Tick(this, 1, "");
        EnterGame();
    }
}
