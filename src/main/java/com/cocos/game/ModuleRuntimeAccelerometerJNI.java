/*
 * Accelerometer bridge. A subclass implements starting, stopping and toggling change reports. It
 * sends x, y, z readings and whether each start or stop succeeded back through the native
 * callbacks.
 */
package com.cocos.game;

public abstract class ModuleRuntimeAccelerometerJNI {

    private static native void NativeInit();

    public native void nativeCreate(long jni);

    public native void nativeDestroy(long jni);

    public native void nativeAccelerometerChange(long ptr, float x, float y, float z);

    public native void nativeStartAccelerometerCallComplete(long ptr, boolean result);

    public native void nativeStopAccelerometerCallComplete(long ptr, boolean result);

    public abstract void _startAccelerometer(int sensorDelay, int interval);

    public abstract void _stopAccelerometer();

    public abstract void _accelerometerChangeEnable(boolean enable);

    static {
        NativeInit();
    }
}
