/*
 * Declares native calls to create and destroy a debug view, read logs and toggle an FPS callback,
 * plus the abstract hooks a subclass implements.
 */
package com.cocos.game;

public abstract class ModuleDebuggableJNI {
    private static native void NativeInit();

    public native long nativeCreate(long ptr);
    public native void nativeDestroy(long ptr, long jni);

    public native void nativeEnableDebugViewComplete(long ptr, int[] viewSize);

    public native String[] nativeGetLogs(long ptr, long jni);

    public native void nativeEnableFPSCallback(long ptr, long jni, boolean callback);

    public abstract void _updateDebugFPS(String info);

    public abstract void _notifyMsg(long jni);

    public abstract void _enableDebuggable(boolean enable, long jni, int viewWidth, int viewHeight);

    static {
        // Registers the natives once, when the class loads, before any instance call.
        NativeInit();
    }
}
