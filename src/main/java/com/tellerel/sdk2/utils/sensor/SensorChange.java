/*
 * Callback that SensorHelper runs when it detects a shake.
 */
package com.tellerel.sdk2.utils.sensor;

public interface SensorChange {
    void onChange();
}
