/*
 * Declares native callbacks keyed by a peer pointer, including rotation changes, and abstract
 * hooks for the orientation receiver and reading orientation; loading runs NativeInit.
 */
package com.cocos.game;

public abstract class ModuleRuntimeOrientationJNI {

    public static native void NativeInit();

    public native void nativeCreate(long cppPeer);

    public native void nativeDestroy(long cppPeer);

    /**
     * 设备方向改变回调
     */
    public native void nativeOnDeviceOrientationChange(long cppPeer, int rotation);

    public abstract void _setDeviceOrientationReceiver(boolean set);

    public abstract int _getDeviceOrientation();


    static {
        NativeInit();
    }

}
