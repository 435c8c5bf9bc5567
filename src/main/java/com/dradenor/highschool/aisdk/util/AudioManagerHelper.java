/*
 * Wraps the platform AudioManager to read and set the volume of one stream at a time, with
 * streamType and flags passed straight through as AudioManager constants. The service is fetched
 * once at construction and every method then uses that instance, and the minimum-volume lookup
 * depends on the running SDK level.
 */
package com.dradenor.highschool.aisdk.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AudioManagerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "AudioManagerHelper";
    /**
     * Set once in the constructor, so the context passed in must be non-null; if the service
     * lookup returned null, the first volume call would throw a NullPointerException.
     */
    private final AudioManager mAudioManager;
    public static final int MIN_VOLUME = 0;

    public AudioManagerHelper(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int changeVolume(int volume, int streamType, int flags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(volume), new Integer(streamType), new Integer(flags)}, this, changeQuickRedirect, false, 16249, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Log.d(TAG, "changeVolume.volume = " + volume);
        mAudioManager.setStreamVolume(streamType, volume, flags);
        // Returns the requested value as passed in, not a level read back from the system; callers
        // that need the applied level should query getCurrentVolume.
        return volume;
    }

    public int getMaxVolume(int streamType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(streamType)}, this, changeQuickRedirect, false, 16250, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mAudioManager.getStreamMaxVolume(streamType);
    }

    public int getCurrentVolume(int streamType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(streamType)}, this, changeQuickRedirect, false, 16251, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return mAudioManager.getStreamVolume(streamType);
    }

    public int getMiniVolume(int streamType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(streamType)}, this, changeQuickRedirect, false, 16252, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // getStreamMinVolume exists only from API 28, so older devices get MIN_VOLUME, which is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return mAudioManager.getStreamMinVolume(streamType);
        }
        return MIN_VOLUME;
    }

}
