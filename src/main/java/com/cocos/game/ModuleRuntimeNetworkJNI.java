/*
 * Declares the native callbacks through which a network-status BroadcastReceiver passes network
 * type and status strings to a peer pointer, plus abstract hooks subclasses implement; class
 * loading runs NativeInit.
 */
package com.cocos.game;

import android.content.BroadcastReceiver;

public abstract class ModuleRuntimeNetworkJNI extends BroadcastReceiver {

    public native void nativeCreate(long cppPeer);
    public native void nativeDestroy(long cppPeer);
    public native void nativeNetworkOnGetType(long cppPeer, String type);
    public native void nativeNetworkStatusChange(long cppPeer, String status);

    public abstract void _registerNetworkStatusReceiver();
    public abstract void _unregisterNetworkStatusReceiver();
    public abstract void _getNetworkType();

    static {
        NativeInit();
    }

    private static native void NativeInit();
}
