/*
 * Orientation listener that ignores every reading; lastOrientation is static and shared by all
 * instances.
 */
package app.util;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Phone orientation listener
 * @see OrientationEventListener
 */
public class OrientationListener extends OrientationEventListener {

    public static int lastOrientation;

    protected OrientationListener(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int orientation) {
    }

}
