/*
 * Compass bridge. A subclass implements starting, stopping and toggling change reports. It sends
 * each reading as a float plus an extra string, along with the start and stop outcomes, back to
 * native code.
 */
package com.cocos.game;

public abstract class ModuleRuntimeCompassJNI {
    private static native void NativeInit();

    public native void nativeCreate(long jni);

    public native void nativeDestroy(long jni);

    public native void nativeCompassChange(long ptr, float value, String extra);

    public native void nativeStartCompassCallComplete(long ptr, boolean result);

    public native void nativeStopCompassCallComplete(long ptr, boolean result);

    public abstract void _startCompass();

    public abstract void _stopCompass();

    public abstract void _compassChangeEnable(boolean enable);

    static {
        NativeInit();
    }
}
