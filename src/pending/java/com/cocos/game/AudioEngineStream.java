/*
 * Wraps one Android MediaPlayer that streams audio from a URL and reports its state to native code
 * through AudioEngineStreamJNI. Play and seek requests made before asynchronous preparation
 * finishes are kept in pendingPlay and pendingSeekSeconds, and onPrepared replays them.
 * MediaPlayer callbacks forward buffering, completion, readiness and errors to the native side,
 * keyed by audioID and streamId. removeAudioEngineStream releases the player and must be the last
 * call, since every other method uses it.
 */
package com.cocos.game;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class AudioEngineStream implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    public int streamId;
    public MediaPlayer player;
    public GameSystemJNI gameSystem;
    public String logTag = "AudioEngineStream";
    /**
     * Stays -1 until setAudioID is called, so any callback sent before then, such as a constructor
     * failure, carries -1.
     */
    public int audioID = -1;
    public int bufferedPercent = 0;
    public boolean prepared = false;
    public boolean pendingPlay;
    /**
     * Target position in seconds to apply at the next start; -1 means none is set.
     */
    public int pendingSeekSeconds = -1;

    public AudioEngineStream(GameSystemJNI system, String url, int streamId) {
        this.streamId = streamId;
        this.gameSystem = system;
        try {
            player = new MediaPlayer();
            player.setOnErrorListener(this);
            player.setDataSource(url);
            // Preparation runs in the background; onPrepared sets prepared once the source is
            // ready.
            player.prepareAsync();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnBufferingUpdateListener(this);
        } catch (IOException ex) {
            Log.w(logTag, "Unable to open content: ", ex);
            // Reported with the file error code 10003; the player is never prepared, so later play
            // calls only set pendingPlay.
            AudioEngineStreamJNI.nativeExecuteAudioEngineStreamErrorCallback(this.gameSystem.getJNIPtr(), this.audioID, this.streamId, 10003, "file error: read file error");
        }
    }

    public int getAudioID() {
        return this.audioID;
    }

    public float getBuffered() {
        // MediaPlayer reports 0 to 100, scaled here to 0.0 to 1.0, so 50 becomes 0.5.
        return bufferedPercent / 100F;
    }

    public float getCurrentTime() {
        return player.getCurrentPosition() / 1000F;
    }

    public float getDuration() {
        if (prepared) {
            int ms = player.getDuration();
            // Positive durations convert to seconds (2500 ms gives 2.5), while zero or negative
            // values such as an unknown length pass through unchanged.
            return ms > 0 ? (ms / 1000F) : ms;
        } else {
            return 0F;
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferedPercent = percent;
        // Callback code 2 is sent only while the player is not playing.
        if (!mp.isPlaying()) {
            AudioEngineStreamJNI.nativeExecuteAudioEngineStreamCallback(this.gameSystem.getJNIPtr(), this.audioID, 2);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        AudioEngineStreamJNI.nativeExecuteAudioEngineStreamCallback(this.gameSystem.getJNIPtr(), this.audioID, 1);
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        String errorMessage;
        int errorCode = 10002;
        // extra is checked before what, so a timeout or system error takes precedence even when
        // what reports the server died.
        if (extra == -110) { // android MediaPlayer.MEDIA_ERROR_TIMED_OUT
            errorMessage = "system error: timeout";
            errorCode = 10001; // system error
        } else if (extra == Integer.MIN_VALUE) { // android MediaPlayer.MEDIA_ERROR_SYSTEM
            errorMessage = "system error: not exit resource or format error";
            errorCode = 10001; // system error
        } else {
            if (what == 100) {
                // android MediaPlayer.MEDIA_ERROR_SERVER_DIED
                errorMessage = "network error: server died";
            } else {
                if (extra == -1005) {
                    // network connection error
                    errorMessage = "network error: connect server error";
                } else if (extra == -1004) {
                    // android MediaPlayer.MEDIA_ERROR_IO
                    errorCode = 10003; // file error
                    errorMessage = "file error: read file error";
                } else if (extra == -1007) {
                    // android MediaPlayer.MEDIA_ERROR_MALFORMED
                    errorCode = 10004; // format error
                    errorMessage = "file format error";
                } else {
                    errorCode = -1; // unknown error
                    errorMessage = "unknown error occurred";
                }
            }
        }
        AudioEngineStreamJNI.nativeExecuteAudioEngineStreamErrorCallback(this.gameSystem.getJNIPtr(), this.audioID, this.streamId, errorCode, errorMessage);
        // Returning false tells MediaPlayer the error was not handled, so Android then invokes
        // onCompletion as well.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // Playback starts before the callbacks, and pendingPlay is cleared only after the prepared
        // callback, so native code learns whether playback began automatically.
        if (pendingPlay) {
            play();
        }
        AudioEngineStreamJNI.nativeExecuteAudioEngineStreamCallback(this.gameSystem.getJNIPtr(), this.audioID, 3);
        AudioEngineStreamJNI.nativeExecuteAudioEngineStreamPreparedCallback(this.gameSystem.getJNIPtr(), this.streamId, prepared, pendingPlay, getDuration(), 0, "");
        pendingPlay = false;
    }

    public void pause() {
        pendingPlay = false;
        if (player.isPlaying()) {
            player.pause();
        }
    }

    public void play() {
        if (!prepared) {
            // 设置播放状态等待准备完毕播放
            pendingPlay = true;
            return;
        }
        player.start();
        // Seeks only after start and only when the player reports a positive duration; stored
        // seconds become milliseconds, so 12 becomes 12000.
        if (pendingSeekSeconds > 0) {
            // 设置播放状态时已经指定了播放位置
            int ms = player.getDuration();
            if (ms > 0) {
                player.seekTo(pendingSeekSeconds * 1000);
                pendingSeekSeconds = 0;
            }
        }
    }

    public void removeAudioEngineStream() {
        player.release();
        player = null;
    }

    public void resume() {
        // Set even when not prepared, so onPrepared starts playback once the source is ready.
        pendingPlay = true;
        if (prepared && !player.isPlaying()) {
            play();
        }
    }

    public void setAudioID(int id) {
        audioID = id;
    }

    public void setCurrentTime(int ms) {
        if (player.isPlaying()) {
            int duration = player.getDuration();
            if (duration > 0) {
                // The argument is taken as seconds and multiplied by 1000; when not playing it is
                // saved and applied by the next play.
                player.seekTo(ms * 1000);
            }
        } else {
            pendingSeekSeconds = ms;
        }
    }

    public void setLoop(boolean val) {
        player.setLooping(val);
    }

    public void setVolume(float vol) {
        player.setVolume(vol, vol);
    }

    public void stop() {
        pendingPlay = false;
        if (prepared) {
            player.stop();
            // A stopped MediaPlayer must be prepared again before start, so preparation restarts
            // here and onPrepared fires again, repeating its callbacks.
            prepared = false;
            player.prepareAsync();
        }
    }
}
