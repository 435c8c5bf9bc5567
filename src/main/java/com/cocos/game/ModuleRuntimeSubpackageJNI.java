/*
 * Links subpackage loading to a native peer: subclasses implement _loadSubpackage, and progress in
 * received and total bytes, success with the package root directory, or failure with a message go
 * to the native callbacks keyed by cppPeer. Class loading runs NativeInit.
 */
package com.cocos.game;

public abstract class ModuleRuntimeSubpackageJNI {

    public static native void NativeInit();

    public native void nativeCreate(long cppPeer);

    public native void nativeDestroy(long cppPeer);

    public native void  nativeOnLoadSubpackageProgress(long cppPeer,  String packName,
                                                   long receivedBytes, long totalBytes);
    /**
     * 分包加载成功
     */
    public native void nativeOnLoadSubpackageSuccess(long cppPeer, String packName, String packageRootDir);

    /**
     * 分包加载失败
     */
    public native void nativeOnLoadSubpackageFailure(long cppPeer, String packName, String errMsg);



    public abstract void _loadSubpackage(String packName, String packageRootDir);

    static {
        NativeInit();
    }
}
