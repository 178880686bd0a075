/*
 * Turns accelerometer X-axis readings into horizontal scroll steps for one registered listener.
 * The constructor looks up the default accelerometer and registers itself right away.
 * onSensorChanged rounds the X value and calls sensorScrollBy with the negated integer, but only
 * when that integer differs from the last one forwarded. setEnabled only gates forwarding, while
 * unregisterSensor is what stops sensor delivery.
 */
package com.fennelin.ls.theme.theme_beauty_day.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorDetector implements SensorEventListener {
    protected SensorManager sensorManager;
    protected Sensor sensor;
    /**
     * Passed to registerListener as the sampling rate.
     */
    protected int sensorUpdateRate = SensorManager.SENSOR_DELAY_NORMAL;
    private WallPaperSensorEventListener listener;
    /**
     * Starts at 0, so a first reading that rounds to 0 is not forwarded.
     */
    private int lastSensorX;
    private boolean enable = true;

    public SensorDetector(Context ctx) {
        sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        registerSensor();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void registerSensor() {
        // getDefaultSensor gives null on devices without an accelerometer, which makes registering
        // and unregistering no-ops.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, sensorUpdateRate);
        }
    }

    public void unregisterSensor() {
        if (sensor != null) {
            sensorManager.unregisterListener(this, sensor);
        }
    }

    public void setEnabled(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                if (enable) {
                    int deltaX = Math.round(event.values[0]);
                    if (lastSensorX != deltaX && listener != null) {
                        // A reading of 2.6 rounds to 3 and sends -3. A later 3.2 also rounds to 3
                        // and is dropped.
                        listener.sensorScrollBy(-deltaX);
                        lastSensorX = deltaX;
                    }
                }
                break;
        }
    }

    public interface WallPaperSensorEventListener {
        void sensorScrollBy(float xStep);

    }

    public void setSensorEventListener(WallPaperSensorEventListener listend) {
        this.listener = listend;
    }
}
