/*
 * Detects repeat taps by comparing the current time with a timestamp held in a static field shared
 * across the process.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ClickGuard {
    public static long lastClickTime;
    @NotNull
    public static final ClickGuard.Companion Companion = new ClickGuard.Companion(null);

    public static final long getLastClickTime() {
        return lastClickTime;
    }

    public static final void setLastClickTime(long time) {
        lastClickTime = time;
    }

    public static final class Companion {
        public Companion() {
        }

        public final boolean isDoubleClick() {
            long time = System.currentTimeMillis();
            // At most 500 ms since the last call counts as a double, e.g. 1000 then 1400 gives
            // true; the time is stored either way, and the first call compares against 0.
            boolean isDouble = time - ClickGuard.getLastClickTime() <= 500L;
            ClickGuard.setLastClickTime(time);
            return isDouble;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
