/*
 * Returns the default display's width or height in pixels as reported by Display.getSize, or -1
 * when no WindowManager is available; DeviceInfo stores these values as its screen size.
 */
package app.trading;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenSize {

    public static final int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if(windowManager != null) {
            Point displaySize = new Point();
            windowManager.getDefaultDisplay().getSize(displaySize);
            return displaySize.x;
        }else {
            // -1 marks a failed lookup; DeviceInfo keeps it and does not measure again.
            return -1;
        }
    }

    public static final int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        if(windowManager != null) {
            Point displaySize = new Point();
            windowManager.getDefaultDisplay().getSize(displaySize);
            return displaySize.y;
        }else {
            return -1;
        }
    }

}
