/*
 * Wraps android.util.Log with a fixed tag; getInstance builds a new object on every call, with no
 * caching.
 */
package com.tellerel.sdk2.utils.log;

import android.util.Log;

/** The SDK's logger under one tag. */
public class LogU {
    private final String tag;

    private LogU(String tag) {
        this.tag = tag;
    }

    public static LogU getInstance(String tag) {
        return new LogU(tag);
    }

    public void e(String message) {
        Log.e(tag, message);
    }

    public void i(String message) {
        Log.i(tag, message);
    }
}
