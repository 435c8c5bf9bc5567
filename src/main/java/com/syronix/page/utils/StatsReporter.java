/*
 * getInstance returns the one shared object. Its players map holds a MediaPlayer per URL from play
 * until the sound ends, fails or is stopped. Every public method and release lock the object, and
 * each change goes through report as a single PlayCallback call carrying the player's duration.
 */
package com.syronix.page.utils;

import android.app.Activity;
import android.media.MediaPlayer;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the sounds that pages ask for through "audioDisplay", one player per URL. Each change is
 * reported with the playStatus that asked for it: 1 playing, 0 paused, -1 stopped; 2 when a sound
 * ends by itself and -2 when it can't be played, with the reason.
 */
public class StatsReporter {
    private static final StatsReporter INSTANCE = new StatsReporter();
    private final Map<String, MediaPlayer> players = new HashMap<>();

    public interface PlayCallback {
        void call(long code, long duration, String errMsg, String url) throws JSONException;
    }

    public static StatsReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Duration is 0 when no player is passed; if getDuration throws IllegalStateException, the
     * callback isn't called and the trace is printed.
     */
    private static void report(PlayCallback callback, long code, MediaPlayer player, String errMsg, String url) {
        try {
            callback.call(code, player == null ? 0 : player.getDuration(), errMsg, url);
        } catch (JSONException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public synchronized void play(Activity activity, final String url, boolean loop, final PlayCallback callback) {
        MediaPlayer paused = players.get(url);
        // An entry for the URL is resumed instead of making a second player; its looping stays as
        // first set.
        if (paused != null) {
            paused.start();
            report(callback, 1, paused, "", url);
            return;
        }
        final MediaPlayer player = new MediaPlayer();
        // Stored before preparing, so a pause or stop during preparation finds and releases it.
        players.put(url, player);
        player.setLooping(loop);
        player.setOnPreparedListener(mp -> {
            mp.start();
            report(callback, 1, mp, "", url);
        });
        player.setOnCompletionListener(mp -> {
            // Reports before release so the duration still comes from a live player.
            report(callback, 2, mp, "", url);
            release(url);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            release(url);
            report(callback, -2, null, "error " + what + "/" + extra, url);
            // Returning true marks the error handled, so MediaPlayer doesn't also call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(activity, android.net.Uri.parse(url));
            player.prepareAsync();
        } catch (Exception e) {
            release(url);
            report(callback, -2, null, String.valueOf(e.getMessage()), url);
        }
    }

    public synchronized void pause(String url, PlayCallback callback) {
        MediaPlayer player = players.get(url);
        // Reports 0 even when no player exists for the URL or it wasn't playing.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        report(callback, 0, player, "", url);
    }

    public synchronized void stop(String url, PlayCallback callback) {
        release(url);
        report(callback, -1, null, "", url);
    }

    public synchronized void stopAll(PlayCallback callback) {
        // Keys are copied first because stop removes entries from the map.
        for (String url : players.keySet().toArray(new String[0])) {
            stop(url, callback);
        }
    }

    private synchronized void release(String url) {
        MediaPlayer player = players.remove(url);
        if (player != null) {
            player.release();
        }
    }
}
