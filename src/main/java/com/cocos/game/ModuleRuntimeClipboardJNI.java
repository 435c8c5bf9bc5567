/*
 * Clipboard bridge: a subclass implements reading and writing, and reports the read text and
 * whether the write succeeded back through the two native callbacks.
 */
package com.cocos.game;

public abstract class ModuleRuntimeClipboardJNI {

    public static native void NativeInit();

    public native void nativeCreate(long jni);

    public native void nativeDestroy(long jni);

    public native void nativeOnGetClipboardData(long ptr, String result);

    public native void nativeOnSetClipboardData(long ptr, boolean result);

    public abstract void _getClipboardData();

    public abstract void _setClipboardData(String text);

    static {
        NativeInit();
    }
}
