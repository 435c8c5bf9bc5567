/*
 * Wraps one MediaPlayer per native audio object and forwards its events to native code through
 * static callbacks keyed by nativePtr. _setSrc stores a source and starts async preparation, and
 * _play, _pause, _resume, _stop, seek, volume and loop calls then drive the player. A play call
 * that arrives before preparation ends sets playRequested, and onPrepared starts playback later.
 * While playing, a PositionUpdater reposts itself on the shared main handler every 20 ms to report
 * the position. playerLock guards the player reference against release, and callbackLock guards
 * nativePtr while callbacks use it.
 */
package com.cocos.game;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;

public final class ModuleRuntimeAudioJNI implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {
    static {
        NativeInit();
        // One main-looper handler serves every instance; all position timers run on it.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private static final String logTag = "ModuleRuntimeAudioJNI";
    private static native void NativeInit();

    /**
     * Held while callbacks, the timer or _play use the player, and while _removeAudio releases it
     * and sets it to null.
     */
    public final Object playerLock = new Object();
    public MediaPlayer player;
    public String source;
    /**
     * Set once prepareAsync has been issued, so _play does not call it again; _stop clears it.
     */
    public boolean prepareStarted = false;
    public boolean prepared = false;
    public boolean paused = false;
    /**
     * Position in milliseconds to seek to when playback next starts; -1 means none.
     */
    public int pendingSeek = -1;
    /**
     * True while a play call waits for preparation; onPrepared consumes it.
     */
    public boolean playRequested;

    /**
     * Held by the MediaPlayer callbacks and the position timer while they pass nativePtr to native
     * code. _removeAudio also holds it while zeroing nativePtr.
     */
    public final Object callbackLock = new Object();

    public long nativePtr;

    private static native void nativeAudioError(long ptr, int errorCode, String msg);
    private static native void nativeBufferUpdate(long ptr, int buffered, boolean playing);
    private static native void nativeUpdateCurrentTime(long ptr, int position);
    private static native void nativePlayComplete(long ptr);
    private static native void nativeReadyToPlay(long ptr, int duration);
    private static native void nativeOnPause(long ptr);
    private static native void nativeOnPlay(long ptr);
    private static native void nativeOnSeekEnd(long ptr);
    private static native void nativeSetDefaultStreamValues(int defaultSampleRate, int defaultFramesPerBuffer);

    /**
     * The new instance owns a fresh MediaPlayer whose five listeners all point back at it.
     */
    private static ModuleRuntimeAudioJNI _CreateAudio(long ptr) {
        return new ModuleRuntimeAudioJNI(ptr);
    }

    public ModuleRuntimeAudioJNI(long native_ptr) {
        nativePtr = native_ptr;
        this.player = new MediaPlayer();

        this.player.setOnErrorListener(this);
        this.player.setOnPreparedListener(this);
        this.player.setOnCompletionListener(this);
        this.player.setOnBufferingUpdateListener(this);
        this.player.setOnSeekCompleteListener(this);
    }

    /**
     * Before preparation, records the request and starts preparation if a source exists and
     * prepareAsync has not run; the real start then happens in onPrepared. Once prepared, starts
     * the player, applies any pending seek, notifies native code and restarts the position timer.
     */
    private void _play() {
        if (!this.prepared) {
            playRequested = true;
            // A failure from prepareAsync is logged and reported to native code with code -1,
            // leaving prepareStarted false.
            if (! this.prepareStarted && !TextUtils.isEmpty(this.source)) {
                try {
                    this.player.prepareAsync();
                    this.prepareStarted = true;
                } catch (Exception ex) {
                    Log.w(logTag, "Unable to open content: ", ex);
                    nativeAudioError(nativePtr, -1, "" + ex.getMessage());
                }
            }
            // We'll play the file when it is ready
        } else if (!playRequested) {
            // Reached only when prepared and no request is queued. onPrepared clears playRequested
            // before calling _play so that this branch runs.
            synchronized (playerLock) {
                if (this.player != null) {
                    paused = false;
                    this.player.start();
                    // The seek comes after start because _setCurrentTime only stores the position
                    // while not playing. If the duration is unknown (0 or less), the seek is
                    // skipped and the pending value is kept.
                    if (pendingSeek >= 0 && this.player.getDuration() > 0) {
                        this.player.seekTo(pendingSeek);
                        pendingSeek = -1;
                    }
                    nativeOnPlay(nativePtr);
                    _scheduleTimerTask();
                }
            }
        }
    }

    /**
     * Before preparation it only queues the request for onPrepared. Otherwise it restarts only a
     * prepared player that _pause paused.
     */
    private void _resume() {
        if (!this.prepared) {
            playRequested = true;
        }
        // Only _pause sets paused, so a player that was never started or was stopped is not
        // restarted here.
        if (this.player != null && this.prepared && this.paused && !(this.player.isPlaying())) {
            paused = false;
            this.player.start();
            if (pendingSeek >= 0 && this.player.getDuration() > 0) {
                this.player.seekTo(pendingSeek);
                pendingSeek = -1;
            }
            nativeOnPlay(nativePtr);
            _scheduleTimerTask();
        }
    }

    /**
     * Drops any queued play request even when nothing is playing. The player is paused and
     * position updates removed only if it is actually playing.
     */
    private void _pause() {
        playRequested = false;
        if (this.player != null && this.player.isPlaying()) {
            paused = true;
            this.player.pause();
            nativeOnPause(nativePtr);
            if (this.positionTimer != null) {
                mainHandler.removeCallbacks(this.positionTimer);
            }
        }
    }

    /**
     * Resets the preparation flags and calls stop() only on a prepared player. With prepared false
     * afterwards, a later _play issues prepareAsync again for the stored source.
     */
    private void _stop() {
        this.prepareStarted = false;
        this.playRequested = false;
        if (this.prepared) {
            if (this.player != null) {
                this.player.stop();
            }
        }
        if (this.positionTimer != null) {
            mainHandler.removeCallbacks(this.positionTimer);
        }
        this.prepared = false;
    }

    /**
     * While not playing, the position goes into pendingSeek. For example, _setCurrentTime(5000)
     * while paused stores 5000, and the next _resume starts the player, seeks to 5000 and resets
     * pendingSeek to -1. While playing, it seeks at once if the duration is known.
     */
    private void _setCurrentTime(int position) {
        if (this.player != null) {
            if (!this.player.isPlaying()) {
                // we got a seek call ahead of play:
                // remember the position and seek to it once playback starts.
                pendingSeek = position;
            } else {
                if (this.player.getDuration() > 0) {
                    this.player.seekTo(position);
                }
            }
        }
    }

    /**
     * Applies the same scalar to the left and right channels.
     */
    private void _setVolume(float volume) {
        if (this.player != null) {
            this.player.setVolume(volume, volume);
        }
    }

    private void _setLoop(boolean loop) {
        if (this.player != null) {
            this.player.setLooping(loop);
        }
    }

    /**
     * nativePtr is zeroed under callbackLock first, so later callbacks pass 0. The player is then
     * released and nulled under playerLock, so the timer and buffering callback, which check for
     * null, stop querying it.
     */
    private void _removeAudio() {
        this.playRequested = false;
        synchronized (callbackLock) {
            this.nativePtr = 0;
        }
        synchronized (playerLock) {
            if (this.player != null) {
                this.player.release();
                this.player = null;
            }
        }
    }

    /**
     * Null or empty URLs are ignored. prepareStarted is set even when the player is null. An
     * exception from setDataSource or prepareAsync is logged and reported to native code with code
     * -1.
     */
    private void _setSrc(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            this.source = url;
            if (this.player != null) {
                this.player.setDataSource(Uri.parse(url).toString());
                this.player.prepareAsync();
            }
            this.prepareStarted = true;
        } catch (Exception ex) {
            Log.w(logTag, "Unable to open content: ", ex);
            nativeAudioError(nativePtr, -1, ex.getMessage() + "");
        }
    }

    /**
     * Timer task that reports the player position to native code and reposts itself every 20 ms.
     * It holds the audio object only weakly, so a pending post does not keep it reachable.
     */
    public static class PositionUpdater implements Runnable {
        public WeakReference<ModuleRuntimeAudioJNI> ref;

        public PositionUpdater(ModuleRuntimeAudioJNI p) {
            this.ref = new WeakReference<ModuleRuntimeAudioJNI>(p);
        }

        @Override
        public void run() {
            ModuleRuntimeAudioJNI audio = ref.get();
            if (audio == null) {
                return;
            } else {
                // Locks are taken callbackLock first, then playerLock, the same order onPrepared
                // uses, so the two cannot deadlock each other.
                synchronized (audio.callbackLock) {
                    synchronized (audio.playerLock) {
                        if (audio.player != null) {
                            nativeUpdateCurrentTime(audio.nativePtr, audio.player.getCurrentPosition());
                        }
                    }
                }
                // positionTimer is never reset to null. Reposting continues until _pause, _stop,
                // onCompletion or _scheduleTimerTask removes pending posts.
                if (audio.positionTimer != null) {
                    mainHandler.postDelayed(audio.positionTimer, 20);
                }
            }
        }
    }

    public PositionUpdater positionTimer;

    /**
     * Creates the timer once and reuses it. Removing pending posts before reposting keeps a single
     * chain of 20 ms updates even when playback is started repeatedly.
     */
    private void _scheduleTimerTask() {
        if (this.positionTimer == null) {
            this.positionTimer = new PositionUpdater(this);
        } else {
            mainHandler.removeCallbacks(this.positionTimer);
        }
        mainHandler.postDelayed(this.positionTimer, 20);
    }

    public static Handler mainHandler;

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int buffedPosition) {
        // this function will be called periodically to indicate and network stream buffering transmission progress
        boolean isPlaying = false;

        // Reads the playing state under playerLock so a released player is not queried. If the
        // player is gone, playing is reported as false.
        synchronized (playerLock) {
            if (this.player != null) {
                isPlaying = this.player.isPlaying() ? true : false;
            }
        }

        synchronized (callbackLock) {
            nativeBufferUpdate(this.nativePtr, buffedPosition, isPlaying);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        synchronized (callbackLock) {
            if (this.positionTimer != null) {
                mainHandler.removeCallbacks(this.positionTimer);
            }
            // Reports position 0 before the completion event, after pending position updates have
            // been removed.
            nativeUpdateCurrentTime(this.nativePtr, 0);
            nativePlayComplete(this.nativePtr);
        }
    }

    /**
     * Maps MediaPlayer codes to a numeric code and message for native code, checking several extra
     * values before what. For example, what = MEDIA_ERROR_SERVER_DIED with extra = MEDIA_ERROR_IO
     * reports 10002 with the server-died message, since that branch precedes the IO check.
     * Unmatched combinations report -1 with the generic message.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        String result = "unknown error occurred";
        int errorCode = 10002;
        if(extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
            errorCode = 10001;
            result = "system error: timeout";
        } else if (extra == MediaPlayer.MEDIA_ERROR_SYSTEM) {
            errorCode = 10005;
            result = "system error: not exit resource or format error";
        } else if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            result = "network error: server died";
        } else if (extra == -1005) {
            result = "network error: connect server error";
        } else if (extra == MediaPlayer.MEDIA_ERROR_IO) {
            errorCode = 10003;
            result = "file error: read file error";
        } else if (extra == MediaPlayer.MEDIA_ERROR_MALFORMED) {
            errorCode = 10004;
            result = "file format error";
        } else {
            errorCode = -1;
        }
        synchronized (callbackLock) {
            nativeAudioError(this.nativePtr, errorCode, result);
        }
        return false; // false will call MediaPlayer.onCompletion()
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set outside the locks, so prepared becomes true even if the player was already released;
        // no duration is reported then.
        this.prepared = true;
        synchronized (callbackLock) {
            synchronized (playerLock) {
                if (this.player != null) {
                    nativeReadyToPlay(this.nativePtr, player.getDuration());
                    if (playRequested) {
                        // An asynchronous play request was made, so play now
                        playRequested = false;  // loop in _play()
                        // _play takes playerLock again on this thread, which a Java monitor
                        // allows.
                        this._play();
                    }
                }
            }
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Forwards the end of every seek, whether it came from _setCurrentTime or from a pending
        // seek applied at start.
        synchronized (callbackLock) {
            nativeOnSeekEnd(this.nativePtr);
        }
    }

    /**
     * Passes the device's native output sample rate and frames per buffer to native code.
     * AudioManager returns both as strings, so Integer.parseInt throws NumberFormatException if
     * either is absent or not numeric.
     */
    public static void SetDefaultStreamValues(final Context context) {
        AudioManager am =
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        final int sampleRate =
                Integer.parseInt(am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE));
        final int bufferSize =
                Integer.parseInt(am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER));

        nativeSetDefaultStreamValues(sampleRate, bufferSize);
    }
}
