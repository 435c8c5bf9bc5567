/*
 * Tracks the music stream only. register records the current volume as the baseline and listens
 * for the system volume broadcast. Both that broadcast and handleVolumeKey lead to
 * notifyIfChanged, which compares against lastVolume, so a key press and the broadcast it causes
 * report only once. Calling register while already registered does nothing, and unregister
 * releases the receiver.
 */
package com.baidu.homework.activity.live.web.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.KeyEvent;

/**
 * Watches the media volume for an H5 page: the volume keys that the page captures change it
 * here, and changes made elsewhere arrive through the system's volume broadcast. The listener
 * hears each new volume once.
 */
public class VolumeChangeObserver {
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    public interface OnVolumeChangeListener {
        void onVolumeChanged(int currentVolume);
    }

    private final Context context;
    private final AudioManager audioManager;
    private OnVolumeChangeListener listener;
    private BroadcastReceiver receiver;
    /**
     * -1 is below any real volume, so until register sets a baseline, the first check reports
     * whatever the volume is.
     */
    private int lastVolume = -1;

    public VolumeChangeObserver(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getCurrentVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setOnVolumeChangeListener(OnVolumeChangeListener listener) {
        this.listener = listener;
    }

    public boolean isRegistered() {
        return receiver != null;
    }

    public void register() {
        if (receiver != null) {
            return;
        }
        lastVolume = getCurrentVolume();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Broadcasts for other streams are ignored. A broadcast with no stream extra reads
                // as -1 and is ignored too.
                if (intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC) {
                    notifyIfChanged();
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /** Raises or lowers the media volume by one step for a volume key. */
    public void handleVolumeKey(int keyCode) {
        // Any key other than volume up lowers the volume, so callers should pass only volume keys.
        int direction = keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER;
        // FLAG_SHOW_UI brings up the system volume panel, just as a hardware key press would.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
        notifyIfChanged();
    }

    private void notifyIfChanged() {
        int volume = getCurrentVolume();
        // Example: at volume 7, a raise makes it 8 and notifies; the broadcast that follows reads
        // 8 again and stays quiet. At the maximum, a raise leaves the volume unchanged, so nothing
        // is sent.
        if (volume != lastVolume) {
            lastVolume = volume;
            if (listener != null) {
                listener.onVolumeChanged(volume);
            }
        }
    }
}
