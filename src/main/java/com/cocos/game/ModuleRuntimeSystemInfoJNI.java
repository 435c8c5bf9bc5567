/*
 * Subclasses supply system info text for a version number; native create and destroy take a peer
 * pointer.
 */
package com.cocos.game;

public abstract class ModuleRuntimeSystemInfoJNI {

    public static native void NativeInit();

    public abstract String _getSystemInfo(int version);

    public native void nativeCreate(long cppPeer);

    public native void nativeDestroy(long cppPeer);

    static {
        NativeInit();
    }

}
