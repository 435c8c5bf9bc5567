/*
 * Permission bridge: a subclass implements _onJniAuthorize, taking a permission and a message, and
 * the result goes back through nativeOnAuthorize.
 */
package com.cocos.game;

public abstract class ModuleQueryPermissionJNI {
    private static native void NativeInit();

    public native void nativeCreate(long jni);

    public native void nativeDestroy(long jni);

    public native void nativeOnAuthorize(long ptr, String permission);

    public abstract void _onJniAuthorize(String permission, String message);

    static {
        NativeInit();
    }
}
