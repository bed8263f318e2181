package com.dralanix.uniwebview;

/**
 * Global settings, read by each web view when it is created: whether web contents debugging is on, and whether
 * media may play without a user gesture.
 */
public final class UniWebViewSettings {
  public static boolean webContentsDebuggingEnabled;
  public static boolean allowAutoPlay;
}
