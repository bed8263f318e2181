package f2;

/** The shell's log calls, written to the project's log ({@link app.util.Logger}, tag "MuLog"). */
public class Logger {
    public static void debug(String message) {
        app.util.Logger.logDebug(message);
    }

    public static void info(String message) {
        app.util.Logger.logDebug(message);
    }
}
