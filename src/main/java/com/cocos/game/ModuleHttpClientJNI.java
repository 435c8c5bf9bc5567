/*
 * Links a native HTTP client to a Java subclass. The subclass implements _send and _abort. Request
 * start, headers, progress, body and failure go back through the native callbacks. Each callback
 * takes the same ptr and jni pair that _send receives.
 */
package com.cocos.game;

public abstract class ModuleHttpClientJNI {
    private static native void NativeInit();

    public native void nativeCreate(long jni);

    public native void nativeDestroy(long jni);

    public native void nativeOnRequestStart(long ptr, long jni);

    public native void nativeOnResponseStart(long ptr, long jni, String headers, int httpCode, String cookies, String[] detailInfo);

    public native void nativeOnResponseProgress(long ptr, long jni, long totalBytes, long downloadedBytes);

    public native void nativeOnResponseContent(long ptr, long jni, byte[] result);

    public native void nativeOnResponseFailure(long ptr, long jni, int errorCode, String errorInfo, int errorType);

    public abstract void _send(long jni, String url, String method, long ptr, String[] headers, byte[] data);

    public abstract void _abort(long jni);

    static {
        NativeInit();
    }
}
