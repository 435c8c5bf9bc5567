/*
 * Reports the activity's display rotation to native code and keeps a cached copy for
 * _getDeviceOrientation. A game state listener captures the starting rotation and calls
 * nativeCreate when the state goes from 0 to 1, and disables sensor updates and calls
 * nativeDestroy whenever the state becomes 0. The orientation sensor listener re-reads the display
 * rotation on each callback and forwards it only when it differs from the cached value. Sensor
 * updates stay off until _setDeviceOrientationReceiver(true) enables them.
 */
package com.cocos.runtime;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.cocos.game.CocosGameHandleV2;
import com.cocos.game.GameSystemJNI;
import com.cocos.game.ModuleRuntimeOrientationJNI;

public final class OrientationModule extends ModuleRuntimeOrientationJNI {
    public final GameSystemJNI gameSystem;
    public final OrientationEventListener orientationListener;
    public int deviceOrientation = 0;

    public OrientationModule(GameSystemJNI gameSystem) {
        this.gameSystem = gameSystem;

        gameSystem.addGameStateChangeListener(new CocosGameHandleV2.GameStateChangeListener() {
            @Override
            public void preStateChange(int state, int command) {

            }

            @Override
            public void onStateChanged(int previous, int current) {
                if (previous == 0 && current == 1) {
                    deviceOrientation = getDisplayRotation(gameSystem.activity);
                    nativeCreate(gameSystem.getJNIPtr());
                } else if (current == 0) {
                    // The null check covers a state change to 0 that arrives before the sensor
                    // listener is assigned further down this constructor.
                    if (orientationListener != null) {
                        orientationListener.disable();
                    }
                    nativeDestroy(gameSystem.getJNIPtr());
                }
            }

            @Override
            public void onFailure(int state, int command, Throwable throwable) {

            }
        });

        orientationListener = new OrientationEventListener(gameSystem.activity, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // The sensor angle is ignored and the display rotation is compared instead, so
                // small tilts that leave the rotation unchanged, for example 10 then 15 degrees,
                // send nothing to native code.
                int desOrientation = getDisplayRotation(gameSystem.activity);
                if (deviceOrientation != desOrientation) {
                    deviceOrientation = desOrientation;
                    nativeOnDeviceOrientationChange(gameSystem.getJNIPtr(), desOrientation);
                }
            }
        };
    }

    /**
     * From API R the activity's own display is used, while older versions ask the window manager
     * for the default display; a NullPointerException on either path yields 0.
     */
    public static int getDisplayRotation(Activity activity) {
        // Falls back to 0 when no display is available.
        int rotation = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                rotation = activity.getDisplay().getRotation();
            } else {
                Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                rotation = display.getRotation();
            }
            return rotation;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    @Override
    public int _getDeviceOrientation() {
        return deviceOrientation;
    }

    @Override
    public void _setDeviceOrientationReceiver(boolean enable) {
        if (enable) {
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            } else {
                Log.e("rt_device_orientation", "current device sensor is not supported!");
            }
        } else {
            orientationListener.disable();
        }
    }
}
