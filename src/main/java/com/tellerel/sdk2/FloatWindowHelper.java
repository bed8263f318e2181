/*
 * Keeps one floating view on screen through static fields and lets a sensor callback hide and show
 * it. initFloatWindow shows the view when the stored preference allows it, then creates a single
 * SensorHelper whose onChange toggles floatShowing. showFloatWindow always tears down the existing
 * controller first, then builds a new FloatWindowController for the activity, attaches the shared
 * FloatView instance and binds a click that starts KyzhWealActivity. closeFloatWindow removes the
 * view, and for type 0 it also stops and drops the sensor.
 */
package com.tellerel.sdk2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.tellerel.sdk2.floatview.FloatView;
import com.tellerel.sdk2.listener.EmptyListener;
import com.tellerel.sdk2.pager.weal.KyzhWealActivity;
import com.tellerel.sdk2.utils.SPUtils;
import com.tellerel.sdk2.utils.log.LogU;
import com.tellerel.sdk2.utils.sensor.SensorChange;
import com.tellerel.sdk2.utils.sensor.SensorHelper;

/**
 * @description 管理悬浮球与传感器
 */
public class FloatWindowHelper {
    public static FloatWindowController floatController;

    public static FloatView floatView;
    public static SensorHelper sensorHelper;
    //记录悬浮球是否显示（由 SensorHelper 回调切换）
    public static boolean floatShowing;

    /**
     * Type 1, which showFloatWindow uses, keeps the sensor alive across a re-show; type 0 also
     * shuts down sensing. The view is removed only while attached, so a controller that is not
     * attached stays in place.
     */
    public static void closeFloatWindow(int type) {
        LogU.getInstance("KyzhFloat").i("closeFloatWindow: " + type);
        if (floatController != null && floatController.isAttached()) {
            floatController.removeFloatView(floatView);
            floatController = null;
            floatView = null;
        }
        if (type == 0 && sensorHelper != null) {
            sensorHelper.stop();
            sensorHelper = null;
        }

    }

    public static void openFloatWindow(Activity activity) {
        showFloatWindow(activity);
    }

    public static void setFloatClickListener(View.OnClickListener clickListener) {
        Log.e("xuanfuqiu", "setListener: ");
    }
    public static WindowManager getWindowManager(Activity activity) {
        LogU.getInstance("KyzhFloat").i( "getWindowManager: ");
        // A null activity yields null here, and the FloatWindowController constructor dereferences
        // that result immediately.
        if (activity != null) {
            LogU.getInstance("KyzhFloat").i( "getWindowManager:1 ");
            return activity.getWindowManager();
        }
        LogU.getInstance("KyzhFloat").i( "getWindowManager:2 ");
        return null;
    }

    @SuppressLint("WrongConstant")
    public static void showFloatWindow(final Activity activity) {
        // Closing first means repeated calls never leave two windows holding the same FloatView
        // instance, which can belong to only one window at a time.
        closeFloatWindow(1);
        // Visibility is reset because the sensor toggle may have left the shared view GONE.
        FloatView.getInstance(activity).setVisibility(View.VISIBLE);
        floatController = new FloatWindowController(activity, getWindowManager(activity));
        floatView = FloatView.getInstance(activity);
        floatController.addFloatView(floatView);
        floatController.bindClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KyzhWealActivity.start(activity,null);
            }
        }, new EmptyListener() {
            @Override
            public void notice() {
                Log.e("xuanfuqiu", "g: ");
                // Reads the static field at callback time, so it reaches whichever controller is
                // current.
                floatController.scheduleAutoDock();
            }
        });
    }
    public static void initFloatWindow(final Activity activity) {
        LogU.getInstance("KyzhFloat").i("打开悬浮球: " + floatShowing + " ：是否允许" + SPUtils.getFloatShow());

        if (SPUtils.getFloatShow()) {
            LogU.getInstance("KyzhFloat").i( "打开悬浮球: " );
            floatShowing = true;
            showFloatWindow(activity);
        }
        // Only one SensorHelper is ever created; later calls only re-show the float.
        if (sensorHelper != null) {
            return;
        }
        sensorHelper = new SensorHelper(activity, new SensorChange() {
            @SuppressLint("WrongConstant")
            @Override
            public void onChange() {
                LogU.getInstance("KyzhFloat").i( "onChange: " + floatShowing);
                // Hiding only sets the view GONE and leaves the window attached. Showing calls
                // openFloatWindow, which recreates the controller and reattaches the view.
                if (floatShowing) {
                    FloatView.getInstance(activity).setVisibility(View.GONE);
                    floatShowing = false;
                } else {
                    FloatView.getInstance(activity).setVisibility(View.VISIBLE);
                    openFloatWindow(activity);
                    floatShowing = true;
                }
            }
        });
    }
}
