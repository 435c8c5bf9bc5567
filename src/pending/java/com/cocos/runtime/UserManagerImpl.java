/*
 * Implements the user game manager on top of a content provider table of per-user game records and
 * two directory roots for each user and game pair. Records are read from the provider, written
 * through GameInfoStore and exchanged with callers as Bundles that use one shared set of keys.
 * Removals run as tasks on the supplied executor; each future is kept in a list for bulk
 * cancellation and mapped to its task, so a cancelled task's listener can still be told. Data
 * paths are created on demand under the two roots.
 */
package com.cocos.runtime;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cocos.game.CocosGameUserManager;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class UserManagerImpl implements CocosGameUserManager {
    public final File tempRoot;
    public final File workingRoot;
    public final ExecutorService executor;
    /**
     * Not synchronized; the list is passed to every removal task and is also walked and cleared by
     * cancelRemoveGameRequest.
     */
    public final List<Future<?>> pendingRemovals = new LinkedList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Entries stay reachable while their future is still in pendingRemovals, which holds the key
     * strongly; once that list is cleared the entry may be dropped.
     */
    private final Map<Future<?>, UserRemoveTask> removalTasks = new WeakHashMap<>();

    public UserManagerImpl(ExecutorService executor, File tempRoot, File workingRoot) {
        this.executor = executor;
        this.tempRoot = tempRoot;
        this.workingRoot = workingRoot;
    }

    @Override
    public Bundle[] listGameInfo() {
        List<GameInfo> gameInfos = new LinkedList<>();
        ContentResolver resolver = AppHolder.getContext().getContentResolver();
        Cursor cursor = null;
        try {
            // The projection order must match the index reads below, since columns are read by
            // position, not by name.
            cursor = resolver.query(AppsContract.CONTENT_URI, new String[]{
                    "user_id",
                    "app_id",
                    "played",
                    "play_at_time",
                    "removed",
                    "auth_location",
                    "auth_record",
                    "auth_user_info",
                    "auth_write_photos_album",
                    "auth_camera",
                    "extend",
                    "reserve",
            }, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    GameInfo record = new GameInfo();
                    record.userId = cursor.getString(0);
                    record.gameId = cursor.getString(1);
                    record.played = cursor.getInt(2);
                    record.playTime = cursor.getLong(3);
                    record.removed = cursor.getInt(4);
                    record.userLocation = cursor.getInt(5);
                    record.record = cursor.getInt(6);
                    record.userInfo = cursor.getInt(7);
                    record.writePhotosAlbum = cursor.getInt(8);
                    record.camera = cursor.getInt(9);
                    record.extraInfo = cursor.getString(10);
                    record.reserve = cursor.getString(11);
                    gameInfos.add(record);
                }
            }
        } catch (Exception exception) {
            // Any failure while querying or reading rows is rethrown as IllegalStateException,
            // with the cause only in the message text.
            throw new IllegalStateException("GetGameInfoList Exception:" + exception);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // An empty or null cursor gives an empty array, not null.
        Bundle[] bundles = new Bundle[gameInfos.size()];
        int i = 0;

        // 填充返回值并返回
        for (GameInfo gameInfo : gameInfos) {
            bundles[i++] = toBundle(gameInfo);
        }
        return bundles;
    }

    @Override
    public Bundle getGameInfo(String cocosId, String gameId) {
        GameInfo gameInfo = GameInfoStore.find(cocosId, gameId);
        if (gameInfo == null) {
            return null;
        }
        return toBundle(gameInfo);
    }

    @Override
    public boolean setGameInfo(String cocosId, String gameId, Bundle bundle) {
        GameInfo gameInfo = new GameInfo();
        gameInfo.userId = cocosId;
        gameInfo.gameId = gameId;

        // -1 marks an absent integer field, so a field missing from the bundle keeps the value a
        // new GameInfo starts with, and an explicit -1 cannot be stored.
        int userLocation = bundle.getInt("scope.userLocation", -1);
        if (userLocation != -1) {
            gameInfo.userLocation = userLocation;
        }

        int record = bundle.getInt("scope.record", -1);
        if (record != -1) {
            gameInfo.record = record;
        }

        int userInfo = bundle.getInt("scope.userInfo", -1);
        if (userInfo != -1) {
            gameInfo.userInfo = userInfo;
        }

        int photoAlbum = bundle.getInt("scope.writePhotosAlbum", -1);
        if (photoAlbum != -1) {
            gameInfo.writePhotosAlbum = photoAlbum;
        }

        int camera = bundle.getInt("scope.camera", -1);
        if (camera != -1) {
            gameInfo.camera = camera;
        }

        int played = bundle.getInt("rt_user_game_played", -1);
        if (played != -1) {
            gameInfo.played = played;
        }

        int removed = bundle.getInt("rt_user_game_removed", -1);
        if (removed != -1) {
            gameInfo.removed = removed;
        }

        // getLong returns 0 for a missing key, so 0 means absent here, as null does for the two
        // strings below.
        long playTime = bundle.getLong("rt_user_game_last_play_time");
        if (playTime != 0) {
            gameInfo.playTime = playTime;
        }

        String extraInfo = bundle.getString("rt_user_game_extra_info");
        if (extraInfo != null) {
            gameInfo.extraInfo = extraInfo;
        }

        String reserve = bundle.getString("rt_user_game_reserve");
        if (reserve != null) {
            gameInfo.reserve = reserve;
        }

        // The record is built from the bundle alone; the stored record is not read first here.
        return GameInfoStore.save(gameInfo);
    }

    @Override
    public void removeGame(String cocosId, String gameId, UserRemoveGameListener userRemoveGameListener) {
        Bundle bundle = new Bundle();
        bundle.putString("rt_user_id", cocosId);
        bundle.putString("rt_user_game_id", gameId);
        // The task receives both directory paths in the bundle, computed the same way as in
        // getGameDataPaths.
        bundle.putString("rt_user_game_temp_path", tempPath(cocosId, gameId).getAbsolutePath());
        bundle.putString("rt_user_game_working_path", workingPath(cocosId, gameId).getAbsolutePath());

        UserRemoveTask removeTask = new UserRemoveTask(mainHandler, pendingRemovals, bundle, userRemoveGameListener);
        // The map entry lets cancelRemoveGameRequest find the task behind each future it cancels.
        Future<?> future = executor.submit(removeTask);
        removalTasks.put(future, removeTask);
        pendingRemovals.add(future);
    }

    @Override
    public void cancelRemoveGameRequest() {
        for (Future<?> future : pendingRemovals) {
            String msg;
            // cancel(false) never interrupts a running task; when it succeeds for a task that had
            // not started, the task body will not run, so its listener is sent the failure here.
            if (future.cancel(false)) {
                UserRemoveTask task = removalTasks.get(future);
                if (!task.started) {
                    task.listener.onFailure(new Throwable("remove cancelled"));
                }
                continue;
            } else {
                // A false result means the future had already completed or been cancelled.
                msg = "installation cancellation exception";
            }
            Log.e("runtime_manager_user", msg);
        }
        // Every future is dropped, cancelled or not, so a later call only reaches removals
        // submitted after this one.
        pendingRemovals.clear();
    }

    @Override
    public Bundle getGameDataPaths(String cocosId, String gameId) {
        File tempPath = tempPath(cocosId, gameId);
        // Each step creates what is missing and returns null if creation fails; items that already
        // exist are reused, so repeated calls return the same paths.
        if (!tempPath.exists()) {
            if (!tempPath.mkdirs()) {
                return null;
            }
        }

        // For user "u1" and game "g2" this is workingRoot/u1_g2/data.
        File dataPath = new File(workingPath(cocosId, gameId), "data");
        if (!dataPath.exists()) {
            if (!dataPath.mkdirs()) {
                return null;
            }
        }

        File localStorageDb = new File(workingPath(cocosId, gameId), "local_storage.db");
        if (!localStorageDb.exists()) {
            try {
                if (!localStorageDb.createNewFile()) {
                    return null;
                }
            } catch (IOException e) {
                Log.e("runtime_manager_user", e.toString());
                return null;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("rt_user_game_temp_path", tempPath.getAbsolutePath());
        bundle.putString("rt_user_game_data_path", dataPath.getAbsolutePath());
        bundle.putString("rt_user_game_local_storage_path", localStorageDb.getAbsolutePath());
        return bundle;
    }

    @Override
    public boolean removeGameInfo(String cocosId, String gameId) {
        ContentResolver resolver = AppHolder.getContext().getContentResolver();
        // Matches rows where both the user and the game id equal the arguments; String.valueOf
        // turns a null id into the text "null". Returns true when at least one row was deleted.
        String where = String.format("%s = ? and %s = ? ", "user_id", "app_id");
        return resolver.delete(AppsContract.CONTENT_URI, where,
                new String[]{String.valueOf(cocosId), String.valueOf(gameId)}) > 0;
    }

    public final Bundle toBundle(GameInfo gameInfo) {
        // Uses the same keys setGameInfo reads, so the result can be passed back to it.
        Bundle ret = new Bundle();
        ret.putString("rt_user_id", gameInfo.userId);
        ret.putString("rt_user_game_id", gameInfo.gameId);
        ret.putInt("rt_user_game_played", gameInfo.played);
        ret.putLong("rt_user_game_last_play_time", gameInfo.playTime);
        ret.putInt("rt_user_game_removed", gameInfo.removed);
        ret.putInt("scope.userLocation", gameInfo.userLocation);
        ret.putInt("scope.record", gameInfo.record);
        ret.putInt("scope.userInfo", gameInfo.userInfo);
        ret.putInt("scope.writePhotosAlbum", gameInfo.writePhotosAlbum);
        ret.putInt("scope.camera", gameInfo.camera);
        ret.putString("rt_user_game_extra_info", gameInfo.extraInfo);
        ret.putString("rt_user_game_reserve", gameInfo.reserve);

        return ret;
    }

    public final File tempPath(String userId, String gameId) {
        // Joins user and game id with an underscore, e.g. "u1" and "g2" give "u1_g2" under
        // tempRoot.
        return new File(tempRoot, userId + "_" + gameId);
    }

    public final File workingPath(String userId, String gameId) {
        return new File(workingRoot, userId + "_" + gameId);
    }
}
