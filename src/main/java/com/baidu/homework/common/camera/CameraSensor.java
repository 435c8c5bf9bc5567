/*
 * Turns accelerometer readings into a moving or still state plus a tilt. Each reading is compared
 * with the one before it: a large change marks movement at once, while stillness is declared only
 * after 500 ms without one, so a short pause doesn't flip the state. start() resets the previous
 * reading and the timer before registering, so a restart never compares against a reading taken
 * before stop().
 */
package com.baidu.homework.common.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.baidu.homework.common.photo.PhotoUtils;

/**
 * Watches the accelerometer for the camera preview: it reports when the phone starts to move
 * (the focus is dropped), when it has held still for a while (a new focus may start), and the
 * phone's tilt with each reading.
 */
public class CameraSensor implements SensorEventListener {

    public interface SensorListener {
        void onDeviceAccelerate();

        void onDeviceDecelerate();

        void onPhoneLevel(float horizontal, float vertical, float level);
    }

    /** A change of this many m/s² between readings counts as movement. */
    private static final float MOVE_THRESHOLD = 1.5f;
    /** The phone counts as still once no movement was seen for this long. */
    private static final long STILL_TIME = 500;

    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private SensorListener listener;
    private float lastX, lastY, lastZ;
    private boolean hasLast;
    // starts as moving, so the first still period after start lets the preview focus
    private boolean moving = true;
    private long lastMoveTime;

    public CameraSensor(Context context, PhotoUtils.PhotoId photoId) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Null when the device has no accelerometer; start() then registers nothing and
        // isSensorAvailable() returns false.
        accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void setSensorListener(SensorListener listener) {
        this.listener = listener;
    }

    public boolean isSensorAvailable() {
        return accelerometer != null;
    }

    public void start() {
        if (accelerometer != null) {
            hasLast = false;
            moving = true;
            lastMoveTime = System.currentTimeMillis();
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        long now = System.currentTimeMillis();
        // Movement is the sum of the absolute changes on the three axes. From (0, 9.8, 0) to (1,
        // 9.0, 0.2) gives 1 + 0.8 + 0.2 = 2.0, which is above 1.5, so it counts. The first reading
        // after start has nothing to compare against and falls through to the still check.
        if (hasLast && Math.abs(x - lastX) + Math.abs(y - lastY) + Math.abs(z - lastZ) > MOVE_THRESHOLD) {
            lastMoveTime = now;
            if (!moving) {
                moving = true;
                if (listener != null) {
                    listener.onDeviceAccelerate();
                }
            }
        } else if (moving && now - lastMoveTime >= STILL_TIME) {
            moving = false;
            if (listener != null) {
                listener.onDeviceDecelerate();
            }
        }
        lastX = x;
        lastY = y;
        lastZ = z;
        hasLast = true;
        if (listener != null) {
            // g is the length of the reading. An all-zero reading gives 0 and is skipped, so the
            // divisions below never divide by zero.
            float g = (float) Math.sqrt(x * x + y * y + z * z);
            if (g > 0) {
                // Upright in portrait, (0, 9.8, 0) gives horizontal 0, vertical 90 and level 0.
                // Turned onto its side, (9.8, 0, 0) gives horizontal 90, vertical 0 and level 90.
                // The clamps keep float rounding from pushing a ratio past 1, where asin would
                // return NaN.
                float horizontal = (float) Math.toDegrees(Math.atan2(x, y));
                float vertical = (float) Math.toDegrees(Math.asin(Math.max(-1f, Math.min(1f, y / g))));
                float level = (float) Math.toDegrees(Math.asin(Math.max(-1f, Math.min(1f, x / g))));
                listener.onPhoneLevel(horizontal, vertical, level);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
