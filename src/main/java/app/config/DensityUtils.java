/*
 * Converts dp to whole pixels using the system display density, rounding half up: 10 dp at 2.75
 * gives 28.
 */
package app.config;

import android.content.res.Resources;

public final class DensityUtils {
    public static int dpToPx(float dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int)(dp * scale + 0.5F);
    }
}
