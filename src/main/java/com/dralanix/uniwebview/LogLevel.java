package com.dralanix.uniwebview;

import android.util.Log;

/** Levels of the plugin's log, each with its Android log priority. */
public enum LogLevel {
  DEBUG(Log.DEBUG),
  INFO(Log.INFO);

  public final int priority;

  LogLevel(int priority) {
    this.priority = priority;
  }
}
