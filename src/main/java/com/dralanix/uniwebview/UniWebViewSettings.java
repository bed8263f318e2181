package com.dralanix.uniwebview;

/**
 * Global settings, read by each web view when it is created. The names came anonymised; this plugin reads
 * settingB as "web contents debugging on" and settingD as "media may play without a user gesture".
 */
public final class UniWebViewSettings {
  public static boolean settingB;
  public static boolean settingD;
}
