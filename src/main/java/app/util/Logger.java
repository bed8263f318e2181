/*
 * Writes to the Android log under one fixed tag; debugEnabled turns debug messages off, and every
 * message is logged at error level.
 */
package app.util;

import android.util.Log;

public class Logger {

    private final static String Tag = "MuLog";

    public static boolean debugEnabled = true;

    public static void logDebug(String message) {
        if (debugEnabled)
            Log.e(Tag, message);
    }

    public static void logError(String message) {
        Log.e(Tag, message);
    }

    public static void logThrowable(String prefix, Throwable ex) {
        Log.e(Tag, prefix, ex);
    }

}
