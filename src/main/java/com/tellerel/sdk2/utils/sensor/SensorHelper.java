package com.tellerel.sdk2.utils.sensor;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Calls onChange when the device is shaken (at most once a second) until stopped. */
public class SensorHelper implements SensorEventListener {
    private static final float SHAKE = 2.5f * SensorManager.GRAVITY_EARTH;
    private final SensorManager manager;
    private final SensorChange change;
    private long last;

    public SensorHelper(Activity activity, SensorChange change) {
        this.change = change;
        manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (manager != null) {
            manager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        long now = System.currentTimeMillis();
        if (x * x + y * y + z * z > SHAKE * SHAKE && now - last > 1000) {
            last = now;
            change.onChange();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
