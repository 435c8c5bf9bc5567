/*
 * Abstract Java half of a JNI bridge. NativeInit runs once when the class loads, each native
 * method takes a long native context handle, and subclasses implement the two abstract callback
 * methods.
 */
package com.cocos.game;

import android.os.Bundle;

abstract public class CustomCommandJNI {
	// callback
	abstract public void _callCustomCommand(int invokeId, Object context);
	public native void nativeCreate(long context);
	public native void nativeDestroy(long context);
	// java to native
	public native void NativeOnCallCustomCommandComplete(long context, int invokeId, boolean success, Bundle result, String errorMessage);
	public native String NativeOnRunScript(long context, String path, Object listenerContext);

	static
	{
		NativeInit();
	}
	
	private static native void NativeInit();

	abstract public void _onRunScriptComplete(Object listenerContext, boolean success, String path, Bundle result, String errorMessage);
}
