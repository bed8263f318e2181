package com.tellerel.sdk2.base;

import android.app.Activity;
import android.os.Bundle;

import com.tellerel.sdk2.init.KyzhSdk;

/** Base of the SDK's screens: each open screen is held in KyzhSdk.finishActivitys, so all can be closed at once. */
public class KyzhBaseActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KyzhSdk.finishActivitys.add(this);
    }

    @Override
    public void onDestroy() {
        KyzhSdk.finishActivitys.remove(this);
        super.onDestroy();
    }
}
