/*
 * Location bridge: a subclass implements _getLocation. It answers through nativeOnGetLocation,
 * which takes a ptr and a result string.
 */
package com.cocos.game;

public abstract class ModuleLocationJNI {
    private static native void NativeInit();

    public native void nativeCreate(long jni);

    public native void nativeDestroy(long jni);

    public native void nativeOnGetLocation(long ptr, String result);

    public abstract void _getLocation(String type, boolean altitude, boolean highAccuracy, long ptr);

    static {
        NativeInit();
    }
}
