package com.tellerel.sdk2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tellerel.sdk2.floatview.FloatView;
import com.tellerel.sdk2.pager.weal.KyzhWealActivity;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

/** The float ball after login: drag, dock to the edge, shake to hide and show, click to the float menu. */
public class FloatWindowHelperTest extends ScreensTestBase {

    private static void touch(FloatWindowController c, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        e.setLocation(x, y);
        c.onTouch(c.floatView, e);
    }

    private void shake(ShadowSensorManager sensors) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{40f, 0, 0}).build());
    }

    @Test
    public void ballShowsAfterLoginDragsDocksHidesOnShakeAndOpensTheMenu() {
        ShadowSensorManager sensors = shadowOf((SensorManager) game.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        FloatWindowHelper.closeFloatWindow(0); // the shake listener of an earlier test's process
        registerAndLogin("alice", "secret1");
        FloatWindowController c = FloatWindowHelper.floatController;
        assertTrue(c.isAttached());
        FloatView ball = FloatWindowHelper.floatView;
        assertEquals(View.VISIBLE, ball.getVisibility());
        assertTrue(ball.getMeasuredWidth() > 0);

        // a long press, then a drag to the right half: the ball follows, and on release docks to the right edge
        touch(c, MotionEvent.ACTION_DOWN, 10, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        touch(c, MotionEvent.ACTION_MOVE, 250, 300);
        assertEquals(250 - ball.getMeasuredWidth() / 2, c.layoutParams.x);
        touch(c, MotionEvent.ACTION_UP, 250, 300);
        int width = game.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width - ball.getMeasuredWidth(), c.layoutParams.x);
        // left alone, it slides two thirds of itself past that edge
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(width - ball.getMeasuredWidth() + ball.getMeasuredWidth() / 3 * 2, c.layoutParams.x);

        shake(sensors);
        assertEquals(View.GONE, ball.getVisibility());
        shake(sensors);
        assertEquals(View.VISIBLE, FloatWindowHelper.floatView.getVisibility());
        assertTrue(FloatWindowHelper.floatController.isAttached());

        FloatWindowHelper.floatView.performClick();
        KyzhWealActivity menu = next(game, KyzhWealActivity.class);
        // the menu takes the ball's place while it is open
        assertEquals(null, FloatWindowHelper.floatController);
        menu.finish();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
