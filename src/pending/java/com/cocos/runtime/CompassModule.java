/*
 * Bridges the accelerometer and magnetic-field sensors to native compass callbacks for a game. The
 * game-state listener ties sensor registration and the native side's lifetime to states 0, 1 and
 * 2. _startCompass and _stopCompass run on the UI thread and report their success back through the
 * native completion calls. sensorListener combines the two sensor readings into a heading in
 * degrees and passes it on only while compassChangeEnabled is set. Three flags carry state across
 * these paths: compassStarted records what the game asked for, and sensorsRegistered records
 * whether the listener is attached right now.
 */
package com.cocos.runtime;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.cocos.game.CocosGameHandleV2;
import com.cocos.game.GameSystemJNI;
import com.cocos.game.ModuleRuntimeCompassJNI;

/**
 * 使用SensorEventListener进行指南针监听
 */
public final class CompassModule extends ModuleRuntimeCompassJNI
{
    public final GameSystemJNI gameSystem;
    public final SensorManager sensorManager;
    public boolean compassStarted = false;         // 指南针开启状态
    public boolean compassChangeEnabled = false;   // 指南针方向变化回调的状态
    /**
     * Makes registerSensors and unregisterSensors idempotent, so repeated calls never attach or
     * detach the listener twice.
     */
    public boolean sensorsRegistered = false;

    public CompassModule(GameSystemJNI gameSystem)
    {
        this.gameSystem = gameSystem;
        this.sensorManager = (SensorManager) gameSystem.activity.getSystemService(Context.SENSOR_SERVICE);

        gameSystem.addGameStateChangeListener(new CocosGameHandleV2.GameStateChangeListener() {

            @Override
            public void onFailure(int state, int code, Throwable error) {
            }

            @Override
            public void onStateChanged(int oldState, int newState) {
                switch (newState) {
                    case 0:
                    {
                        // preStateChange has already unregistered the listener by this point. The
                        // flags are reset so a later start begins from nothing.
                        sensorsRegistered = false;
                        compassStarted = false;
                        nativeDestroy(CompassModule.this.gameSystem.getJNIPtr());
                    } break;

                    case 1:
                    {
                        // Coming from state 0 the native side was destroyed, so it is recreated.
                        // From any other state the sensors are paused, but compassStarted is kept
                        // so that state 2 can resume them.
                        if (oldState == 0) {
                            nativeCreate(CompassModule.this.gameSystem.getJNIPtr());
                        } else if (sensorsRegistered) {
                            unregisterSensors();
                        }
                    } break;

                    case 2:
                    {
                        // Resumes only on the move from state 1, and only if the game had started
                        // the compass.
                        if (oldState == 1){
                            if (compassStarted) {
                                registerSensors();
                            }
                        }
                    } break;
                }
            }

            @Override
            public void preStateChange(int oldState, int newState) {
                // Detaches the listener before the state-0 handler runs nativeDestroy.
                if (newState == 0) {
                    unregisterSensors();
                }
            }
        });
    }


    @Override
    public void _compassChangeEnable(boolean enable)
    {
        // Only gates the nativeCompassChange call in onSensorChanged; it neither registers nor
        // unregisters the sensors.
        compassChangeEnabled = enable;
    }

    @Override
    public void _startCompass()
    {
        // While the game is inactive, registration is deferred. Success then only means a sensor
        // manager exists, and setting compassStarted lets the state-2 handler register the sensors
        // later.
        gameSystem.activity.runOnUiThread(new Runnable() {
            public void run() {
                boolean success = false;
                if (CompassModule.this.gameSystem.isActive()) {
                    success = registerSensors();
                } else {
                    success = (null != sensorManager);
                }
                if( success ){
                    compassStarted = true;
                }
                nativeStartCompassCallComplete(CompassModule.this.gameSystem.getJNIPtr(), success);
            }
        });
    }

    @Override
    public void _stopCompass()
    {
        // While the game is inactive, success only requires a sensor manager. Clearing
        // compassStarted keeps the state-2 handler from registering the sensors again.
        gameSystem.activity.runOnUiThread(new Runnable() {
            public void run() {
                boolean success = false;
                if (CompassModule.this.gameSystem.isActive()) {
                    success = unregisterSensors();
                } else {
                    success = (null != sensorManager);
                }
                if( success ){
                    compassStarted = false;
                }
                nativeStopCompassCallComplete(CompassModule.this.gameSystem.getJNIPtr(), success);
            }
        });
    }


    /**
     * Returns true whenever a SensorManager exists, even if the listener is already registered. It
     * returns false only when the sensor service is unavailable.
     */
    public final boolean registerSensors() {
        boolean ret = false;
        if (sensorManager != null) {
            ret = true;
            if (!sensorsRegistered) {
                // SENSOR_DELAY_UI 60ms, SENSOR_DELAY_GAME 20ms
                sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 200000);
                // Both sensors use a sampling period of 200000 microseconds, which is 200 ms.
                sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), 200000);
                sensorsRegistered = true;
            }
        }
        return ret;
    }

    /**
     * Mirrors registerSensors. The single unregisterListener call detaches the listener from both
     * sensors at once.
     */
    public final boolean unregisterSensors() {
        boolean ret = false;
        if (sensorManager != null) {
            ret = true;
            if (sensorsRegistered) {
                sensorManager.unregisterListener(sensorListener);
                sensorsRegistered = false;
            }
        }
        return ret;
    }


    /**
     * Keeps the latest accelerometer and magnetometer readings and the last reported accuracy. A
     * heading is computed only after each sensor has delivered at least one event.
     */
    public final SensorEventListener sensorListener = new SensorEventListener() {

        // Holds no-contact until the first accuracy callback arrives, and is sent along with every
        // heading.
        public String accuracyName = "no-contact";
        public float[] rotation = new float[9];
        public float[] orientation = new float[3];
        // Stays null until the first event of its type arrives, which blocks the heading
        // computation until then.
        public float[] accelGData = null;
        public float[] magFData = null;

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            String name = "";
            switch (accuracy) {
                case SensorManager.SENSOR_STATUS_NO_CONTACT:
                    name = "no-contact";
                    break;
                case SensorManager.SENSOR_STATUS_UNRELIABLE:
                    name = "unreliable";
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                    name = "low";
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                    name = "medium";
                    break;
                case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
                    name = "high";
                    break;
                default:
                    // Unmapped codes keep their number in the name; accuracy 7 gives unknown7.
                    name = "unknown" + accuracy;
                    break;
            }
            accuracyName = name;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_MAGNETIC_FIELD: {
                    // The values are cloned because the framework may reuse the event's array.
                    magFData = event.values.clone();
                    break;
                }
                case Sensor.TYPE_ACCELEROMETER: {
                    accelGData = event.values.clone();
                    break;
                }
            }

            if (accelGData != null && magFData != null) {
                // When no rotation matrix can be formed from the readings, no heading is sent for
                // that event.
                if (SensorManager.getRotationMatrix(rotation, null, accelGData, magFData)) {
                    SensorManager.getOrientation(rotation, orientation);
                    // orientation[0] is the azimuth in radians, from -π to π. Converting it to
                    // degrees and adding 360 before the modulo maps it into 0 to 360; for example,
                    // -π/2 gives -90 + 360 = 270.
                    float trueHeading = (float) ((orientation[0] * 180.0f / Math.PI + 360) % 360);
                    if (compassChangeEnabled) {
                        nativeCompassChange(CompassModule.this.gameSystem.getJNIPtr(), trueHeading, accuracyName);
                    }
                }
            }
        }
    };


}
