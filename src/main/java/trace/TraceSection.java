package trace;

import android.os.Trace;

/**
 * Marks a section of work in the system trace; each begin is closed by an end on the same thread.
 */
public class TraceSection {
    public static void begin() {
        Trace.beginSection("TraceSection");
    }

    public static void end() {
        Trace.endSection();
    }
}
