package com.baidu.homework.activity.web.actions.audio;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework_livecommon.R;
import com.syronix.common.logger.TagLogger;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is private and getInstance hands out one static object, so the two player maps
 * and the stored speed below are shared by every caller.
 */
public class AudioPlayer {

    /**
     * Logger for this class; every log call below goes through it at error level.
     */
    TagLogger log = new TagLogger("AudioPlayer", true);

    /**
     * Players for http, https and file keys, stored under the exact string passed to startPlay; an
     * entry is removed on completion, error or close.
     */
    private Map<String, MediaPlayer> netMediaPlayerMap = new HashMap<>();
    /**
     * Players for bundled raw resources, keyed by the full string passed in, such as "ding.mp3",
     * not by the resource id.
     */
    private Map<String, MediaPlayer> rawSoundPoolMap = new HashMap<>();

    /**
     * Playback speed that startNetPlay applies when a new network or file player becomes prepared;
     * both speed paths write it.
     */
    private double mCurrentSpeed = 1.0;
    private static AudioPlayer instance;

    private AudioPlayer() {

    }

    /**
     * Creates the object lazily on first call with no locking; later calls return the same object.
     */
    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    //播放：@param loop 是否循环播放
    //position 播放位置，以毫秒为单位，大于0时跳转到该位置播放
    public void startPlay(Activity activity, String url, final boolean loop, final int position, final HybridWebView.ActionListener callback) {
        // An empty or null url does nothing and sends no callback at all.
        if (!TextUtils.isEmpty(url)) {
            if (isNetLink(url)) {
                boolean isFile = false;
                if (url.startsWith("file://")) {
                    isFile = true;
                }
                startNetPlay(activity, url, loop, position, callback, isFile);
            } else {
                startRawPlay(activity, url, loop, position, callback);
            }
        }
    }


    /**
     * position is in milliseconds here, unlike seek, which takes seconds.
     */
    private void startNetPlay(Activity activity, String url, final boolean loop, final int position, final HybridWebView.ActionListener callback, boolean isFile) {
        final String recordUrl = url;
        MediaPlayer mediaPlayer = null;
        try {
            // A repeat start on a key already in the map either just seeks, or tears down the old
            // player and builds a fresh one.
            if (netMediaPlayerMap != null && netMediaPlayerMap.containsKey(url)) {
                mediaPlayer = netMediaPlayerMap.get(url);
                if (mediaPlayer != null) {
                    // Only a playing player with a positive position is reused: it jumps to the
                    // position and returns with no callback. Any other repeat start, such as
                    // position 0 or a paused player, restarts from scratch.
                    if (position > 0 && mediaPlayer.isPlaying()) {
                        mediaPlayer.seekTo(position);
                        return;
                    } else {
                        releaseMediaPlayer(mediaPlayer);
                        netMediaPlayerMap.remove(url);
                    }
                }
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            // File URIs go through the Context overload so the platform can resolve them, while
            // http and https strings are handed over as plain paths.
            if (isFile) {
                mediaPlayer.setDataSource(activity, Uri.parse(url));
            } else {
                mediaPlayer.setDataSource(url);
            }


            //循环播放
            mediaPlayer.setLooping(loop);
            // Preparation runs asynchronously, so start, the seek and the 200 callback all happen
            // later in onPrepared; the player goes into the map right away so close and pause can
            // find it meanwhile.
            mediaPlayer.prepareAsync();
            netMediaPlayerMap.put(url, mediaPlayer);

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // A position of 0 or less starts from the beginning without seeking.
                    if (position > 0) {
                        mp.seekTo(position);
                    }
                    // Playback params exist only from API 23, so older devices keep normal speed.
                    // A failure to set the speed is only logged and playback still starts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        try {
                            mp.setPlaybackParams(mp.getPlaybackParams().setSpeed((float) mCurrentSpeed));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mp.start();
                    // Code 200 with name startAudio tells the page that playback actually began,
                    // not merely that the request was accepted.
                    retCode(200, "startAudio", recordUrl, null, callback);

                }
            });

            //当播放资源发生错误时，给上层返回错误信息
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Reports 500, frees the native player and drops the map entry. Returning true
                    // marks the error handled, so MediaPlayer does not also call the completion
                    // listener.
                    retCode(500, "startAudio", recordUrl, null, callback);
                    releaseMediaPlayer(mp);
                    if (netMediaPlayerMap.containsKey(recordUrl)) {
                        netMediaPlayerMap.remove(recordUrl);
                    }
                    return true;
                }
            });

            //播放完毕后，回调上层
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Code 202 marks the natural end of the clip; the player is released and
                    // removed, so later pause, seek or close calls on this key get 404.
                    retCode(202, "startAudio", recordUrl, null, callback);
                    releaseMediaPlayer(mp);
                    if (netMediaPlayerMap.containsKey(recordUrl)) {
                        netMediaPlayerMap.remove(recordUrl);
                    }
                }
            });
        } catch (IOException e) {
            // setDataSource failures land here; the half-built player is freed and the page gets
            // 404.
            if (mediaPlayer != null) {
                releaseMediaPlayer(mediaPlayer);
            }
            e.printStackTrace();
            retCode(404, "startAudio", recordUrl, null, callback);
        }
    }

    /**
     * Resolves a raw resource from the name the page passes and plays it with the same lifecycle
     * as the network path.
     */
    private void startRawPlay(Activity activity, String url, final boolean loop, final int position, final HybridWebView.ActionListener callback) {
        final String audioName = url;
        MediaPlayer mediaPlayer = null;
        try {
            boolean isFind = false;
            int id = 0;
            // Only the part before the first dot is compared with resource names. For example
            // "ding.mp3" splits to ["ding", "mp3"] and matches the field named ding, and
            // "ding.wav" would match the same field under a separate map key.
            String[] fileName = url.split("\\.");
            // Reflection over the generated R.raw class lists every raw resource name; each
            // field's static int value is the resource id.
            Field[] fields = R.raw.class.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                if (fields[i].getName().equals(fileName[0])) {
                    id = fields[i].getInt(R.raw.class);
                    isFind = true;
                    break;
                }
            }

            // No matching field means 404 with no player created.
            if (isFind) {
                if (rawSoundPoolMap != null && rawSoundPoolMap.containsKey(url)) {
                    mediaPlayer = rawSoundPoolMap.get(url);
                    if (mediaPlayer != null) {
                        // Same reuse rule as the network path: seek only if positive and already
                        // playing, otherwise release and rebuild.
                        if (position > 0 && mediaPlayer.isPlaying()) {
                            mediaPlayer.seekTo(position);
                            return;
                        } else {
                            releaseMediaPlayer(mediaPlayer);
                            rawSoundPoolMap.remove(url);
                        }
                    }
                }
                mediaPlayer = new MediaPlayer();
                // The descriptor covers the resource inside the package file, so the offset and
                // length passed next select just that clip.
                AssetFileDescriptor fd = activity.getResources().openRawResourceFd(id);
                mediaPlayer.reset();
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                //循环播放
                mediaPlayer.setLooping(loop);
                mediaPlayer.prepareAsync();
                rawSoundPoolMap.put(url, mediaPlayer);

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Unlike the network path, this seeks even when position is 0 and leaves
                        // playback params untouched, so mCurrentSpeed is not applied to raw clips
                        // at start.
                        mp.seekTo(position);
                        mp.start();
                        retCode(200, "startAudio", audioName, null, callback);
                    }
                });

                //当播放资源发生错误时，给上层返回错误信息
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        retCode(500, "startAudio", audioName, null, callback);
                        releaseMediaPlayer(mp);
                        if (rawSoundPoolMap.containsKey(audioName)) {
                            rawSoundPoolMap.remove(audioName);
                        }
                        return true;
                    }
                });

                //播放完毕后，回调上层
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        retCode(202, "startAudio", audioName, null, callback);
                        releaseMediaPlayer(mp);
                        if (rawSoundPoolMap.containsKey(audioName)) {
                            rawSoundPoolMap.remove(audioName);
                        }
                    }
                });
                // The descriptor is closed once the data source is set; the player keeps its own
                // reference for preparation.
                fd.close();
            } else {
                retCode(404, "startAudio", audioName, null, callback);
                return;
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            if (mediaPlayer != null) {
                releaseMediaPlayer(mediaPlayer);
            }
            retCode(404, "startAudio", audioName, null, callback);
        } catch (IOException e) {
            if (mediaPlayer != null) {
                releaseMediaPlayer(mediaPlayer);
            }
            e.printStackTrace();
            retCode(404, "startAudio", audioName, null, callback);
        }
    }

    /**
     * reset then release frees the native resources; any exception from a player in an odd state
     * is printed and swallowed so callers carry on.
     */
    private void releaseMediaPlayer(MediaPlayer mediaPlayer) {
        try {
            mediaPlayer.reset();
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends {"code":200,"data":{"url":url}}, a nested shape that differs from retCode's flat name
     * and url fields.
     */
    private void retStart(String url, final HybridWebView.ActionListener callback) {
        if (callback != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("code", 200);
                json.put("data", new JSONObject().put("url", url));
                callback.call(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same nested shape as retStart, with code 202.
     */
    private void retComplete(String url, final HybridWebView.ActionListener callback) {
        if (callback != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("code", 202);
                json.put("data", new JSONObject().put("url", url));
                callback.call(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nested shape with code 403; closeAll uses it with an empty url to report that playback was
     * cut off.
     */
    private void retInterrupt(String url, final HybridWebView.ActionListener callback) {
        if (callback != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("code", 403);
                json.put("data", new JSONObject().put("url", url));
                callback.call(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nested shape with code 500.
     */
    private void retErr(String url, final HybridWebView.ActionListener callback) {
        if (callback != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("code", 500);
                json.put("data", new JSONObject().put("url", url));
                callback.call(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    // 关闭音频
    public void close(final String url, final HybridWebView.ActionListener callback) {
        // Picks the map by the same prefix test startPlay used, so a key is always looked up in
        // the map it was stored in.
        if (isNetLink(url)) {
            MediaPlayer mediaPlayer = getNetInstance(url);
            // A missing player or empty url gives 404; otherwise the player is released and its
            // entry removed before 200 closeAudio is sent.
            if (closeNet(url, mediaPlayer, callback)) {
                if (netMediaPlayerMap.containsKey(url)) {
                    netMediaPlayerMap.remove(url);
                }
                retCode(200, "closeAudio", url, null, callback);
            } else {
                retCode(404, "closeAudio", url, null, callback);
            }
        } else {
            MediaPlayer mediaPlayer = getRawInstance(url);
            if (closeRaw(url, mediaPlayer, callback)) {
                if (rawSoundPoolMap.containsKey(url)) {
                    rawSoundPoolMap.remove(url);
                }
                retCode(200, "closeAudio", url, null, callback);
            } else {
                retCode(404, "closeAudio", url, null, callback);
            }
        }
    }

    private boolean isNetLink(final String url) {
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when nothing is stored under url, which callers turn into 404.
     */
    private MediaPlayer getRawInstance(final String url) {
        if (rawSoundPoolMap == null || rawSoundPoolMap.size() == 0) {
            return null;
        }

        return rawSoundPoolMap.get(url);
    }

    private MediaPlayer getNetInstance(final String url) {
        if (netMediaPlayerMap == null || netMediaPlayerMap.size() == 0) {
            return null;
        }

        return netMediaPlayerMap.get(url);
    }

    /**
     * Releases every player in both maps and clears them. Each non-empty map sends one 403 with an
     * empty url, so the page gets zero, one or two callbacks and none per clip.
     */
    public void closeAll(final HybridWebView.ActionListener callback) {
        if (netMediaPlayerMap != null && netMediaPlayerMap.size() > 0) {
            for (Map.Entry<String, MediaPlayer> entry : netMediaPlayerMap.entrySet()) {
                closeNet(entry.getKey(), entry.getValue(), callback);
            }
            // clear also drops entries that closeNet skipped for an empty key, so nothing stays in
            // the map after this.
            netMediaPlayerMap.clear();
            retInterrupt("", callback);
        }

        if (rawSoundPoolMap != null && rawSoundPoolMap.size() > 0) {
            for (Map.Entry<String, MediaPlayer> entry : rawSoundPoolMap.entrySet()) {
                closeRaw(entry.getKey(), entry.getValue(), callback);
            }
            rawSoundPoolMap.clear();
            retInterrupt("", callback);
        }
    }

    /**
     * Returns false without touching anything when url is empty or the player is null; otherwise
     * releases it and returns true. The caller removes the map entry.
     */
    private boolean closeNet(final String url, MediaPlayer mediaPlayer, final HybridWebView.ActionListener callback) {
        if (TextUtils.isEmpty(url) || mediaPlayer == null) {
            return false;
        }

        releaseMediaPlayer(mediaPlayer);
        return true;
    }

    /**
     * Same rule as closeNet, applied to a raw player.
     */
    private boolean closeRaw(final String url, MediaPlayer mediaPlayer, final HybridWebView.ActionListener callback) {
        if (TextUtils.isEmpty(url) || mediaPlayer == null) {
            return false;
        }

        releaseMediaPlayer(mediaPlayer);
        return true;
    }

    // 暂停播放：暂停播放指定音频
    public void pause(final String url, final HybridWebView.ActionListener callback) {
        // Reports 200 or 404 with name pauseAudio and logs the outcome either way.
        if (isNetLink(url)) {
            MediaPlayer mediaPlayer = getNetInstance(url);
            if (pausePlayer(url, mediaPlayer, callback)) {
                retCode(200, "pauseAudio", url, null, callback);
                log.e("pause", "AudioPlayer.pause url=[" + url + "]");
            } else {
                retCode(404, "pauseAudio", url, null, callback);
                log.e("pause", "AudioPlayer.pause failed url=[" + url + "]");
            }
        } else {
            MediaPlayer mediaPlayer = getRawInstance(url);
            if (pausePlayer(url, mediaPlayer, callback)) {
                retCode(200, "pauseAudio", url, null, callback);
                log.e("pause", "AudioPlayer.pause raw=[" + url + "]");
            } else {
                retCode(404, "pauseAudio", url, null, callback);
                log.e("pause", "AudioPlayer.pause failed raw=[" + url + "]");
            }
        }
    }

    /**
     * Builds {"code", "name", "url", "data"}, leaving out name and url when empty. org.json drops
     * a key put with a null value, so calls passing null data send no data field. Nothing is sent
     * when callback is null, which pauseAllAudio and playAllAudio rely on.
     */
    private void retCode(int code, String name, String url, JSONObject data, final HybridWebView.ActionListener callback) {
        if (callback != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("code", code);
                if (!TextUtils.isEmpty(name)) {
                    json.put("name", name);
                }
                if (!TextUtils.isEmpty(url)) {
                    json.put("url", url);
                }
                new JSONObject();
                json.put("data", data);
                callback.call(json);
                log.e("callback", "回调内容" + json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false for an unknown key or when pause is illegal in the player's current state,
     * such as while still preparing; the caller then reports 404.
     */
    private boolean pausePlayer(final String url, MediaPlayer mediaPlayer, final HybridWebView.ActionListener callback) {
        if (TextUtils.isEmpty(url) || mediaPlayer == null) {
            return false;
        }

        try {
            mediaPlayer.pause();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            log.e("pause", "调用pause方法失败，状态非法: " + e.getMessage());
            return false;
        }
        return true;
    }


    // 从指定位置播放：@param position 播放位置，以秒为单位
    public void seek(final String url, final int position, final HybridWebView.ActionListener callback) {
        if (isNetLink(url)) {
            MediaPlayer mediaPlayer = getNetInstance(url);
            if (seekPlayer(url, mediaPlayer, position, callback)) {
                log.e("seek", "AudioPlayer.seek url=[" + url + "]");
            } else {
                retCode(404, "seekAudio", url, null, callback);
                log.e("seek", "AudioPlayer.seek failed url=[" + url + "]");
            }
        } else {
            MediaPlayer mediaPlayer = getRawInstance(url);
            if (seekPlayer(url, mediaPlayer, position, callback)) {
                log.e("seek", "AudioPlayer.seek raw=[" + url + "]");
            } else {
                retCode(404, "seekAudio", url, null, callback);
                log.e("seek", "AudioPlayer.seek failed raw=[" + url + "]");
            }
        }
    }

    /**
     * Converts seconds to milliseconds, e.g. 12 becomes 12000; inputs above 2147483 seconds
     * overflow int.
     */
    private boolean seekPlayer(final String url, MediaPlayer mediaPlayer, final int position, final HybridWebView.ActionListener callback) {
        if (TextUtils.isEmpty(url) || mediaPlayer == null) {
            return false;
        }

        int msPosition = position * 1000;
        try {
            mediaPlayer.seekTo(msPosition);
            // The listener stays attached after it fires, so any later seekTo on this player,
            // including startNetPlay's reuse seek, also reports 200 seekAudio through the callback
            // captured here.
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    retCode(200, "seekAudio", url, null, callback);
                }
            });
        } catch (IllegalStateException e) {
            e.printStackTrace();
            log.e("pause", "调用seek方法失败，状态非法: " + e.getMessage());
            return false;
        }
        return true;
    }


    // 获取音频文件总时长（秒）
    public void getDuration(final String url, final HybridWebView.ActionListener callback) {
        // On success getAudioDuration has already sent the 200 with the value, so only logging is
        // left here.
        if (isNetLink(url)) {
            MediaPlayer mediaPlayer = getNetInstance(url);
            if (getAudioDuration(url, mediaPlayer, callback)) {
                log.e("getDuration", "AudioPlayer.getDuration url=[" + url + "]");
            } else {
                retCode(404, "getAudioDuration", url, null, callback);
                log.e("getDuration", "AudioPlayer.getDuration failed url=[" + url + "]");
            }
        } else {
            MediaPlayer mediaPlayer = getRawInstance(url);
            if (getAudioDuration(url, mediaPlayer, callback)) {
                log.e("getDuration", "AudioPlayer.getDuration raw=[" + url + "]");
            } else {
                retCode(404, "getAudioDuration", url, null, callback);
                log.e("getDuration", "AudioPlayer.getDuration failed raw=[" + url + "]");
            }
        }
    }

    private boolean getAudioDuration(final String url, MediaPlayer mediaPlayer, final HybridWebView.ActionListener callback) {
        if (TextUtils.isEmpty(url) || mediaPlayer == null) {
            return false;
        }

        try {
            // Milliseconds cut to whole seconds by integer division, e.g. 95400 becomes 95; an
            // unknown duration of -1 becomes 0. The result goes to the page as data.total.
            int duration = mediaPlayer.getDuration();
            retCode(200, "getAudioDuration", url, new JSONObject().put("total", duration / 1000), callback);
        } catch (Exception e) {
            e.printStackTrace();
            log.e("pause", "调用getDuration方法失败，状态非法: " + e.getMessage());
            return false;
        }
        return true;
    }


    // 获取音频文件当前播放的进度（秒）
    public void getCurPosition(final String url, final HybridWebView.ActionListener callback) {
        // Same flow as getDuration: the success callback is sent inside getAudioCurPosition.
        if (isNetLink(url)) {
            MediaPlayer mediaPlayer = getNetInstance(url);
            if (getAudioCurPosition(url, mediaPlayer, callback)) {
                log.e("getCurPosition", "AudioPlayer.getCurPosition url=[" + url + "]");
            } else {
                retCode(404, "getAudioCurPosition", url, null, callback);
                log.e("getCurPosition", "AudioPlayer.getCurPosition failed url=[" + url + "]");
            }
        } else {
            MediaPlayer mediaPlayer = getRawInstance(url);
            if (getAudioCurPosition(url, mediaPlayer, callback)) {
                log.e("getDuration", "AudioPlayer.getCurPosition raw=[" + url + "]");
            } else {
                retCode(404, "getAudioCurPosition", url, null, callback);
                log.e("getDuration", "AudioPlayer.getCurPosition failed raw=[" + url + "]");
            }
        }
    }

    private boolean getAudioCurPosition(final String url, MediaPlayer mediaPlayer, final HybridWebView.ActionListener callback) {
        if (TextUtils.isEmpty(url) || mediaPlayer == null) {
            return false;
        }

        try {
            // Also reported under the key total, in whole seconds, e.g. 61999 ms becomes 61.
            int position = mediaPlayer.getCurrentPosition();
            retCode(200, "getAudioCurPosition", url, new JSONObject().put("total", position / 1000), callback);
        } catch (Exception e) {
            e.printStackTrace();
            log.e("pause", "调用getCurPosition方法失败，状态非法: " + e.getMessage());
            return false;
        }
        return true;
    }


    // 音频倍速播放：设置音频倍速
    public void speed(final String url, final double speed, final HybridWebView.ActionListener callback) {
        // An empty url means a global speed change: the value is stored for players started later
        // and pushed to every current player, with no callback to the page.
        if (TextUtils.isEmpty(url)) {
            mCurrentSpeed = speed;
            // Below API 23 the speed is still stored but nothing reads it there, since onPrepared
            // and speedAudio both check the version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                speedAllAudio(netMediaPlayerMap, callback);
                speedAllAudio(rawSoundPoolMap, callback);
            } else {
                log.e("speed", "调用speed方法失败，系统版本号过低，不支持倍速, curversion: " + Build.VERSION.SDK_INT);
            }
            return;
        }

        // A single-clip change reports 200 or 404 with name speedAudio; speedAudio also stores the
        // value as the default for later network starts.
        if (isNetLink(url)) {
            if (speedAudio(url, speed, getNetInstance(url), callback)) {
                retCode(200, "speedAudio", url, null, callback);
                log.e("speed", "AudioPlayer.speed url=[" + url + "]");
            } else {
                retCode(404, "speedAudio", url, null, callback);
                log.e("speed", "AudioPlayer.speed failed url=[" + url + "]");
            }
        } else {
            if (speedAudio(url, speed, getRawInstance(url), callback)) {
                retCode(200, "speedAudio", url, null, callback);
                log.e("speed", "AudioPlayer.speed raw=[" + url + "]");
            } else {
                retCode(404, "speedAudio", url, null, callback);
                log.e("speed", "AudioPlayer.speed failed raw=[" + url + "]");
            }
        }
    }

    /**
     * Applies the stored speed to each player in one map; per-player results are ignored and no
     * callbacks are sent.
     */
    private void speedAllAudio(Map<String, MediaPlayer> playerMap, final HybridWebView.ActionListener callback) {
        if (playerMap != null && playerMap.size() > 0) {
            for (Map.Entry<String, MediaPlayer> entry : playerMap.entrySet()) {
                MediaPlayer player = entry.getValue();
                speedAudio(entry.getKey(), mCurrentSpeed, player, callback);
            }
        }
    }

    /**
     * Returns false for an unknown key or an API level below 23. A failure inside
     * setPlaybackParams is only printed, so the method still returns true and stores the speed.
     */
    private boolean speedAudio(final String url, double speed, MediaPlayer mediaPlayer, final HybridWebView.ActionListener callback) {
        if (TextUtils.isEmpty(url) || mediaPlayer == null) {
            return false;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed((float) speed));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mCurrentSpeed = speed;
            } else {
                log.e("speed", "调用speed方法失败，系统版本号过低，不支持倍速, curversion: " + Build.VERSION.SDK_INT);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.e("speed", "调用speed方法失败，状态非法: " + e.getMessage());
            return false;
        }
        return true;
    }

    // 等待音频加载：未实现，只输出日志
    public void prepare(final String url, final HybridWebView.ActionListener callback) {
        log.e("prepare", "prepare方法未实现");
    }

    // 重新播放：恢复播放
    public void resume(final String url, final HybridWebView.ActionListener callback) {
        // Reports 200 or 404 with name resumeAudio.
        if (isNetLink(url)) {
            if (resumePlayer(url, getNetInstance(url), callback)) {
                retCode(200, "resumeAudio", url, null, callback);
                log.e("resume", "AudioPlayer.resume url=[" + url + "]");
            } else {
                retCode(404, "resumeAudio", url, null, callback);
                log.e("resume", "AudioPlayer.resume failed url=[" + url + "]");
            }
        } else {
            if (resumePlayer(url, getRawInstance(url), callback)) {
                retCode(200, "resumeAudio", url, null, callback);
                log.e("resume", "AudioPlayer.resume raw=[" + url + "]");
            } else {
                retCode(404, "resumeAudio", url, null, callback);
                log.e("resume", "AudioPlayer.resume failed raw=[" + url + "]");
            }
        }
    }

    /**
     * start() resumes a paused player from its current position; a state where start is illegal,
     * such as before preparation finishes or after release, gives false.
     */
    private boolean resumePlayer(final String url, MediaPlayer mediaPlayer, final HybridWebView.ActionListener callback) {
        if (TextUtils.isEmpty(url) || mediaPlayer == null) {
            return false;
        }

        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            log.e("resume", "调用resume方法失败，状态非法: " + e.getMessage());
            return false;
        }
        return true;
    }


    /**
     * Pauses every stored clip in both maps without sending any callback to the page.
     */
    public void pauseAudio() {
        pauseAllAudio(netMediaPlayerMap);
        pauseAllAudio(rawSoundPoolMap);
    }

    public void pauseAllAudio(Map<String, MediaPlayer> playerMap) {
        if (playerMap != null && playerMap.size() > 0) {
            for (Map.Entry<String, MediaPlayer> entry : playerMap.entrySet()) {
                MediaPlayer player = entry.getValue();
                // pause picks the map again by isNetLink, which matches this map because keys were
                // sorted by that same test in startPlay; the null callback keeps retCode silent.
                pause(entry.getKey(), null);
            }
        }
    }

    /**
     * Resumes every stored clip in both maps without callbacks, the counterpart of pauseAudio.
     */
    public void playAudio() {
        playAllAudio(netMediaPlayerMap);
        playAllAudio(rawSoundPoolMap);
    }

    public void playAllAudio(Map<String, MediaPlayer> playerMap) {
        if (playerMap != null && playerMap.size() > 0) {
            for (Map.Entry<String, MediaPlayer> entry : playerMap.entrySet()) {
                MediaPlayer player = entry.getValue();
                // Goes through resume with a null callback, so each player is started but only the
                // log records the result.
                resume(entry.getKey(), null);
            }
        }
    }
}
