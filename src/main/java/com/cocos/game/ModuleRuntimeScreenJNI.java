/*
 * Declares native callbacks keyed by a peer pointer, including a screen capture result, and
 * abstract hooks for keep-screen-on, capture enabling and brightness; loading runs NativeInit.
 */
package com.cocos.game;

public abstract class ModuleRuntimeScreenJNI {

    private static native void NativeInit();


    public native void nativeCreate(long cppPeer);

    public native void nativeDestroy(long cppPeer);

    public native void nativeOnUserCaptureScreen(long cppPeer, String result);

    public abstract void _setKeepScreenOn(boolean y);

    public abstract void _enableCaptureScreen(boolean  enable);

    public abstract float _getScreenBrightness();

    public abstract void _setScreenBrightness(float brightness);


    static {
        NativeInit();
    }


}
