package utils;

/** The splash screen's log calls, written to the project's log ({@link app.util.Logger}, tag "MuLog"). */
public class LogUtil {
    public static void log(String message) {
        app.util.Logger.logDebug(message);
    }
}
