/*
 * Same JNI bridge shape as CustomCommandJNI, for an audio session. NativeInit runs on class load,
 * native methods take a long context, and subclasses implement _onSetAudioOptions.
 */
package com.cocos.game;

abstract public class GameAudioSessionJNI {
	// callback
	abstract public void _onSetAudioOptions(boolean playAudioInBackground, boolean respectSilenceMode);
	public native void nativeCreate(long context);
	public native void nativeDestroy(long context);
	// java to native
	public native void nativeSetVolumeFactor(long context, float volumeFactor);
	public native void nativeComplete(long context, boolean success, String errorMessage);

	static
	{
		NativeInit();
	}
	
	private static native void NativeInit();
}
