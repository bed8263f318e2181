/*
 * Keeps one float-ball view in a static field and builds a new one whenever it is asked for with a
 * different activity.
 */
package com.tellerel.sdk2.floatview;

import android.app.Activity;
import android.widget.ImageView;

import com.tellerel.sdk2.utils.CPResourceUtil;

/** The float ball: one per activity, shown in the activity's window by FloatWindowController. */
public class FloatView extends ImageView {
    private static FloatView instance;

    public FloatView(Activity activity) {
        super(activity);
        setImageResource(CPResourceUtil.getDrawableId("kyzh_float_ball"));
        setId(CPResourceUtil.getId("kyzh_float_ball"));
    }

    public static FloatView getInstance(Activity activity) {
        // A view is tied to the context it was built with, so a call with a new activity replaces
        // the stored view instead of reusing the old one.
        if (instance == null || instance.getContext() != activity) {
            instance = new FloatView(activity);
        }
        return instance;
    }
}
