/*
 * Process-wide static state that the whole SDK shares: user identity and tokens, app credentials,
 * the fetched config, the login flag and the float and sensor switches. Every field is a plain
 * static with no synchronization, so a reader sees whatever value was last assigned.
 */
package com.tellerel.sdk2;

import com.tellerel.sdk2.beans.Config;
import com.tellerel.sdk2.beans.SmallBean;

/**
 * SDK 全局静态状态
 */
public class GlobalState {
    public static String userName="";
    public static String userPhone="";
    public static String token="";


    public static String packageName="";
    public static String accountToken="";
    public static String appId="";

    public static String appKey;
    public static String memberId="0";
    public static String channelId;
    public static Config.Data config=null;

    public static String sdkVersion="V-1.0.5";
    public static boolean loggedIn=false;
    public static Boolean floatEnabled = false;
    public static Boolean sensorPaused = false;
    public static SmallBean.Data.Small_list smallAccount;

    public static Boolean floatVisible = false;
}
