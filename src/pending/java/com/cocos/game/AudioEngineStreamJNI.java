/*
 * Static bridge between native audio code and AudioEngineStream: the native declarations pass
 * stream events and device settings to native code, while the static methods create streams, read
 * device output properties and dispatch calls by method name. Each dispatcher casts the Object
 * instance to AudioEngineStream, returns quietly when it is null and picks the target by exact
 * string match, so an unknown name does nothing or yields 0F. The device queries use the activity
 * held by GameSystemJNI.
 */
package com.cocos.game;

import android.content.Context;
import android.content.res.AssetManager;
import android.media.AudioManager;

public final class AudioEngineStreamJNI {

    public static native void nativeExecuteAudioEngineStreamErrorCallback(long runtimePtr, int audioID, int streamID, int errorCode, String errorMessage);

    public static native void nativeExecuteAudioEngineStreamPreparedCallback(long runtimePtr, int streamID, boolean prepared, boolean pendingPlay, float duration, int errorCode, String errorMessage);

    public static native void nativeExecuteAudioEngineStreamCallback(long runtimePtr, int audioID, int cbType);

    public static native void nativeSetDefaultStreamValues(int sampleRate, int deviceAudioBufferSizeInFrames);

    public static native void nativeSetAssetManager(AssetManager assetManager);

    public static native void NativeInit(int defaultAudioMode);

    private static AudioEngineStream _CreateAudioEngineStream(GameSystemJNI system, String url, int streamID) {
        return new AudioEngineStream(system, url, streamID);
    }

    private static int _GetDeviceAudioBufferSizeInFrames(GameSystemJNI system) {
        AudioManager audioManager = (AudioManager) system.activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            // Fallback frame count used when the audio service is unavailable.
            return 192;
        } else {
            String framesPerBuffer = audioManager.getProperty(android.media.AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
            // The property is a decimal string, parsed here into frames per buffer.
            return Integer.parseInt(framesPerBuffer);
        }
    }

    private static int _GetDeviceSampleRate(GameSystemJNI system) {
        // Registers the activity's AssetManager with native code as a side effect of the
        // sample-rate query.
        nativeSetAssetManager(system.activity.getAssets());
        AudioManager audioManager = (AudioManager) system.activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            // Fallback sample rate in Hz when the audio service is unavailable.
            return 44100;
        } else {
            String sampleRate = audioManager.getProperty(android.media.AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            return Integer.parseInt(sampleRate);
        }
    }

    public static float _onJniAudioEngineStreamFloatMethod(Object instance, String method) {
        // A non-null instance of another type throws ClassCastException here.
        AudioEngineStream stream = (AudioEngineStream) instance;
        if (stream == null) {
            return 0F;
        }
        float result = 0F;
        if ("getDuration".equals(method)) {
            result = stream.getDuration();
        } else if ("getCurrentTime".equals(method)) {
            result = stream.getCurrentTime();
        } else if ("getBuffered".equals(method)) {
            result = stream.getBuffered();
        }
        return result;
    }

    public static void _onJniAudioEngineStreamSetLoop(Object instance, String method, boolean value) {
        AudioEngineStream stream = (AudioEngineStream) instance;
        if (stream == null) {
            return;
        } else {
            // The method name is ignored; the boolean goes straight to MediaPlayer looping.
            stream.setLoop(value);
        }
    }

    public static void _onJniAudioEngineStreamSetVolume(Object instance, String method, float value) {
        AudioEngineStream stream = (AudioEngineStream) instance;
        if (stream == null) {
            return;
        } else {
            stream.setVolume(value);
        }
    }

    public static void _onJniAudioEngineStreamVoidMethod(Object instance, String method) {
        AudioEngineStream stream = (AudioEngineStream) instance;
        if (stream == null) {
            return;
        }
        // This releases the player, so no later name may be dispatched to the same instance.
        if ("removeAudioEngineStream".equals(method)) {
            stream.removeAudioEngineStream();
        } else if ("play".equals(method)) {
            stream.play();
        } else if ("stop".equals(method)) {
            stream.stop();
        } else if ("pause".equals(method)) {
            stream.pause();
        } else if ("resume".equals(method)) {
            stream.resume();
        }
    }

    public static void _onJniAudioEngineStreamVoidMethodWithIntParam(Object instance, String method, int value) {
        AudioEngineStream stream = (AudioEngineStream) instance;
        if (stream == null) {
            return;
        }
        if ("setCurrentTime".equals(method)) {
            stream.setCurrentTime(value);
        } else if ("setAudioId".equals(method)) {
            // The name compared is "setAudioId", which routes to setAudioID.
            stream.setAudioID(value);
        }
    }
}
