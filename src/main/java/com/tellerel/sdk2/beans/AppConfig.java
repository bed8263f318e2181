package com.tellerel.sdk2.beans;

import android.os.Build;

import com.tellerel.sdk2.GlobalState;

/** Device and SDK facts sent with every request as the "appversion" header. */
public class AppConfig {
    private String sdk_version = GlobalState.sdkVersion;
    private String system = "android";
    private String system_version = Build.VERSION.RELEASE;
    private String model = Build.MODEL;
    private String package_name = GlobalState.packageName;
}
