package com.dralanix.uniwebview;

import android.util.Log;

/** The plugin's log: each line goes to Android's log under the plugin's tag. */
public final class Logger {
  public static final Logger instance = new Logger();

  public void log(LogLevel level, String message) {
    Log.println(level.priority, "UniWebView", message);
  }
}
