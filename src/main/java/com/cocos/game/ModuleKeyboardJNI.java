/*
 * Declares the soft keyboard bridge. A subclass implements _show, _updateContent and _hide. It
 * reports each edit, the confirm action and completion back through the three native callbacks.
 */
package com.cocos.game;

public abstract class ModuleKeyboardJNI {
    private static native void NativeInit();

    public native void nativeCreate(long jni);

    public native void nativeDestroy(long jni);

    public native void nativeOnInputChanged(long ptr, String text);

    public native void nativeOnConfirm(long ptr, String text);

    public native void nativeOnComplete(long ptr, String complete);

    public abstract void _show(String text, String confirmHold, String confirmText, int selectionEnd, boolean multiline, boolean confirmType);

    public abstract void _updateContent(String content);

    public abstract void _hide();

    static {
        NativeInit();
    }
}
