/*
 * Wraps a game handle, forwarding its lifecycle and listener calls unchanged, and adds two duties.
 * setGameStartOptions completes the start options before passing them on: it fills in the package
 * content and detail paths from the package manager when no bundle already names the content path,
 * then makes sure the user's temp dir, data dir and local storage file exist and adds their paths.
 * The constructor makes the wrapper the handle's state listener, so onStateChanged saves a play
 * record when the state goes from 0 to 1. That record uses the gameId and user id kept by
 * setGameStartOptions, so it must run before the game starts.
 */
package com.cocos.runtime;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.cocos.game.CocosGameAudioSession;
import com.cocos.game.CocosGameHandleV2;

import java.io.File;
import java.io.IOException;

public class GameHandleWrapper implements CocosGameHandleV2,
        CocosGameHandleV2.GameStateChangeListener {

    public final CocosGameHandleV2 gameHandle;
    /**
     * Fallback options read by getStartOption when the start options lack a key or hold an empty
     * value; may be null.
     */
    public final Bundle defaultOptions;
    public final GamePackageManager packageManager;
    public final UserManagerImpl userStorageManager;

    /**
     * Null until setGameStartOptions runs, which always sets it to a bundle; while null,
     * getStartOption reads only the defaults.
     */
    public Bundle startOptions;
    /**
     * 当前游戏的 游戏id
     */
    public String gameId;

    public GameHandleWrapper(CocosGameHandleV2 handle, Bundle options, GamePackageManager packageManager,
                             UserManagerImpl storageManager) {
        gameHandle = handle;
        // Registering here is what lets onStateChanged record each start and clear gameId when the
        // game stops.
        handle.setGameStateListener(this);

        defaultOptions = options;
        this.packageManager = packageManager;
        this.userStorageManager = storageManager;
    }

    /**
     * Start options win; a missing, null or empty value there falls through to defaultOptions.
     * Example: start options map rt_game_user_id to "" and defaults map it to u1, so u1 is
     * returned. An empty value in the defaults is returned as it is.
     */
    public String getStartOption(String key) {
        String value = null;
        if (startOptions != null) {
            value = startOptions.getString(key);
        }
        if (TextUtils.isEmpty(value)) {
            // Reset so that an empty start value turns into null, not "", when there are no
            // defaults.
            value = null;
            if (defaultOptions != null) {
                value = defaultOptions.getString(key);
            }
        }
        return value;
    }

    /**
     * create through runScript and the listener setters below hand each call unchanged to the
     * wrapped handle.
     */
    @Override
    public void create() {
        gameHandle.create();
    }

    @Override
    public void start(String gameId) {
        gameHandle.start(gameId);//启动游戏
    }

    @Override
    public void play() {
        gameHandle.play();//继续游戏
    }

    @Override
    public void pause() {
        //暂停游戏
        gameHandle.pause();

    }

    @Override
    public void stop(String gameId) {
        gameHandle.stop(gameId);    //停止游戏
    }

    @Override
    public void destroy() {
        gameHandle.destroy();  //销毁游戏
    }

    @Override
    public View getGameView() {
        return gameHandle.getGameView();
    }

    @Override
    public CocosGameAudioSession getGameAudioSession() {
        return gameHandle.getGameAudioSession();
    }

    @Override
    public int getGameState() {
        return gameHandle.getGameState();
    }

    @Override
    public boolean setGameStartOptions(String gameId, Bundle options) {
        // The caller's bundle becomes startOptions and is filled in place; a null one is replaced
        // by an empty bundle so paths can still be added.
        if (options == null) {
            options = new Bundle();
        }
        startOptions = options;
        // The package paths are looked up only when neither bundle has the content path key; a key
        // that is present counts as given whatever its value.
        boolean need = true;
        if (startOptions.containsKey("rt_package_content_path")) {
            need = false;
        }
        if (need && defaultOptions != null && defaultOptions.containsKey("rt_package_content_path")) {
            need = false;
        }
        if (need) {
            // A null package bundle, or a content or detail path that is null or missing on disk,
            // makes the method return false. The content path may already be in startOptions when
            // the detail check fails.
            Bundle packageInfo = packageManager.getPackageInfo(gameId);
            if (packageInfo == null) {
                Log.e("rt_game_handle", "game is damaged, id: " + gameId);
                return false;
            }
            String appPath = packageInfo.getString("rt_package_content_path");
            if (appPath == null || !new File(appPath).exists()) {
                Log.e("rt_game_handle", "appPath is not exist");
                return false;
            }
            startOptions.putString("rt_package_content_path", appPath);
            String detailPath = packageInfo.getString("rt_package_detail_path");
            if (detailPath == null || !new File(detailPath).exists()) {
                Log.e("rt_game_handle", "detailPath is not exist");
                return false;
            }
            startOptions.putString("rt_package_detail_path", detailPath);
        }
        // The user id may come from either bundle; without it no per-user paths can be built, so
        // the start is refused.
        String userId = getStartOption("rt_game_user_id");
        if (userId == null) {
            Log.e("rt_game_handle", "KEY_GAME_USER_ID not set");
            return false;
        }
        // Make sure the temp dir, data dir and local storage file of this user's game exist.
        File tempDir = userStorageManager.getTempDir(userId, gameId);
        Bundle userInfo = null;
        // exists() || mkdirs() counts a directory that is already there as success and creates it
        // only when absent; any failure in this chain leaves userInfo null.
        if (tempDir.exists() || tempDir.mkdirs()) {
            File dataDir = new File(userStorageManager.getGameDir(userId, gameId), "data");
            if (dataDir.exists() || dataDir.mkdirs()) {
                // The storage file sits in the game dir next to data, not inside it.
                File localStorageFile = new File(userStorageManager.getGameDir(userId, gameId), "local_storage.db");
                boolean localStorageReady = true;
                if (!localStorageFile.exists()) {
                    try {
                        // createNewFile returns false when a file of that name already exists at
                        // that moment; that result or an IOException marks storage as not ready.
                        localStorageReady = localStorageFile.createNewFile();
                    } catch (IOException e) {
                        Log.e("runtime_manager_user", e.toString());
                        localStorageReady = false;
                    }
                }
                if (localStorageReady) {
                    userInfo = new Bundle();
                    userInfo.putString("rt_user_game_temp_path", tempDir.getAbsolutePath());
                    userInfo.putString("rt_user_game_data_path", dataDir.getAbsolutePath());
                    userInfo.putString("rt_user_game_local_storage_path", localStorageFile.getAbsolutePath());
                }
            }
        }
        // Null here means the temp dir, data dir or storage file could not be prepared.
        if (userInfo == null) {
            Log.e("rt_game_handle", "game data path not exist");
            return false;
        }
        // The three paths move from the scratch bundle into startOptions, so the wrapped handle
        // gets them together with the package paths.
        String tempPath = userInfo.getString("rt_user_game_temp_path");
        String dataPath = userInfo.getString("rt_user_game_data_path");
        String localStoragePath = userInfo.getString("rt_user_game_local_storage_path");
        startOptions.putString("rt_user_game_temp_path", tempPath);
        startOptions.putString("rt_user_game_data_path", dataPath);
        startOptions.putString("rt_user_game_local_storage_path", localStoragePath);
        // gameId is stored before delegating, and the wrapped handle's result becomes this
        // method's result.
        this.gameId = gameId;
        return gameHandle.setGameStartOptions(gameId, startOptions);
    }

    @Override
    public void setGameDrawFrameListener(GameDrawFrameListener listener) {
        gameHandle.setGameDrawFrameListener(listener);
    }

    @Override
    public void setGameFatalErrorListener(GameFatalErrorListener listener) {
        gameHandle.setGameFatalErrorListener(listener);
    }

    @Override
    public void setGameQueryExitListener(GameQueryExitListener listener) {
        gameHandle.setGameQueryExitListener(listener);

    }

    @Override
    public void setGameQueryPermissionListener(GameQueryPermissionListener listener) {
        gameHandle.setGameQueryPermissionListener(listener);
    }

    @Override
    public void setGameQuerySystemPermissionListener(GameQuerySystemPermissionListener listener) {
        gameHandle.setGameQuerySystemPermissionListener(listener);
    }

    @Override
    public void setGameQueryClipboardListener(GameQueryClipboardListener listener) {
        gameHandle.setGameQueryClipboardListener(listener);
    }

    @Override
    public void setGameLoadSubpackageListener(GameLoadSubpackageListener listener) {
        gameHandle.setGameLoadSubpackageListener(listener);
    }

    @Override
    public void setGameScreenStateChangeListener(GameScreenStateChangeListener listener) {
        gameHandle.setGameScreenStateChangeListener(listener);
    }

    @Override
    public void setCustomCommandListener(CustomCommandListener listener) {
        gameHandle.setCustomCommandListener(listener);
    }

    @Override
    public void runScript(String script, GameRunScriptListener listener) {
        gameHandle.runScript(script, listener);

    }

    @Override
    public void setGameStateListener(GameStateChangeListener listener) {
        gameHandle.setGameStateListener(listener);
    }

    /**
     * Nothing is done before a state change; only onStateChanged reacts.
     */
    @Override
    public void preStateChange(int previous, int current) {

    }

    @Override
    public void onStateChanged(int previous, int current) {
        // A change from 0 to 1 saves a play record, a change from 1 to 0 forgets the game id, and
        // every other change is ignored.
        if (previous == 0 && current == 1) {
            String userId = getStartOption("rt_game_user_id");
            String gameId = this.gameId;
            Bundle userGameData = null;
            // The stored record supplies the last play count; with no record the count starts at
            // 0, so the first start saves played = 1, and a stored 4 becomes 5.
            UserGameRecord storedRecord = UserGameStore.query(userId, gameId);
            if (storedRecord != null) {
                userGameData = userStorageManager.toBundle(storedRecord);
            }
            int userPlayed = 0;
            if (userGameData != null) {
                userPlayed = userGameData.getInt("rt_user_game_played");
            }
            // Only the play time, the new count and the user id are put in the delta, so the
            // scope, removed, extra info and reserve reads below find nothing and leave those
            // record fields as new UserGameRecord sets them.
            Bundle deltaUserData = new Bundle();
            deltaUserData.putLong("rt_user_game_last_play_time", System.currentTimeMillis());
            deltaUserData.putInt("rt_user_game_played", userPlayed + 1);
            deltaUserData.putString("rt_user_id", userId);

            // Copy the values present in the delta into a record and store it.
            UserGameRecord record = new UserGameRecord();
            record.userId = userId;
            record.gameId = gameId;
            // -1 marks a missing int key, so a field is set only when the delta holds a value for
            // it.
            int userLocationScope = deltaUserData.getInt("scope.userLocation", -1);
            if (userLocationScope != -1) {
                record.userLocationScope = userLocationScope;
            }
            int recordScope = deltaUserData.getInt("scope.record", -1);
            if (recordScope != -1) {
                record.recordScope = recordScope;
            }
            int userInfoScope = deltaUserData.getInt("scope.userInfo", -1);
            if (userInfoScope != -1) {
                record.userInfoScope = userInfoScope;
            }
            int writePhotosAlbumScope = deltaUserData.getInt("scope.writePhotosAlbum", -1);
            if (writePhotosAlbumScope != -1) {
                record.writePhotosAlbumScope = writePhotosAlbumScope;
            }
            int cameraScope = deltaUserData.getInt("scope.camera", -1);
            if (cameraScope != -1) {
                record.cameraScope = cameraScope;
            }
            int played = deltaUserData.getInt("rt_user_game_played", -1);
            if (played != -1) {
                record.played = played;
            }
            int removed = deltaUserData.getInt("rt_user_game_removed", -1);
            if (removed != -1) {
                record.removed = removed;
            }
            // getLong gives 0 for a missing key, so 0 is the absent marker here instead of -1.
            long lastPlayTime = deltaUserData.getLong("rt_user_game_last_play_time");
            if (lastPlayTime != 0L) {
                record.lastPlayTime = lastPlayTime;
            }
            String extraInfo = deltaUserData.getString("rt_user_game_extra_info");
            if (extraInfo != null) {
                record.extraInfo = extraInfo;
            }
            String reserve = deltaUserData.getString("rt_user_game_reserve");
            if (reserve != null) {
                record.reserve = reserve;
            }
            // The record is built fresh, not from storedRecord, so stored values other than the
            // ones set above are not copied into it.
            UserGameStore.save(record);
        } else if (previous == 1 && current == 0) {
            // After this a new 0 to 1 change needs setGameStartOptions to run again, or the record
            // is saved with a null game id.
            gameId = null;
        }
    }

    /**
     * Failures reported to this listener are ignored.
     */
    @Override
    public void onFailure(int errno, int subcode, Throwable throwable) {

    }
}
