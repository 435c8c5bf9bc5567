/*
 * Manages game packages stored on disk under packageRoot, each in its own directory named by
 * package id, holding a detail.json record and one content directory per version. Package metadata
 * moves in and out as Bundles keyed by rt_package_* strings, read from and written back to
 * detail.json. Downloads are delegated to the Downloader under the tag runtime_manager_package,
 * while install, remove and list work is submitted to the shared executor as task objects. Each
 * submitted task and its Future are tracked in paired WeakHashMaps, keyed by package id or list
 * key, which cancelPackageRequest walks to cancel pending work and then empties.
 */
package com.cocos.runtime;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cocos.game.CocosGameConfigV2;
import com.cocos.game.CocosGamePackageManager;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class GamePackageManager implements CocosGamePackageManager {
    public GamePackageManager(Downloader runtimeHost, ExecutorService executor, File packageRoot) {
        this.runtimeHost = runtimeHost;
        this.executor = executor;
        this.packageRoot = packageRoot;
    }

    /**
     * Builds the Bundle from detail.json and returns null if the file cannot be read as JSON, or
     * if it lacks rt_package_version or rt_package_game_id; rt_package_extra is copied only when
     * present. As a side effect, the package directory and its version directory are created if
     * they are missing.
     */
    @Override
    public Bundle getPackageInfo(String packageId) {
        String detailPath = getDetailPath(packageId);
        JSONObject detail = FileUtils.readJson(detailPath);
        if (detail == null) {
            return null;
        }

        String extra = null;
        String version;
        String gameId;
        String contentPath;

        // resolve the content directory of the recorded version
        {
            // The content path is <package dir>/<version>; for example, packageRoot /data/pkgs, id
            // g1 and version 3 give /data/pkgs/g1/3. A failure to create the directory is only
            // logged, so the path is still returned.
            JSONObject packageDetail = FileUtils.readJson(getDetailPath(packageId));
            if (packageDetail != null) {
                try {
                    version = packageDetail.getString("rt_package_version");
                    File dir = new File(getPackageDir(packageId), version);
                    try {
                        FileUtils.ensureDirectory(dir);
                    } catch (Exception e) {
                        Log.e("runtime_manager_package", e.toString());
                    }
                    contentPath = dir.getAbsolutePath();
                } catch (JSONException e) {
                    // A missing version yields a null content path, which makes the method return
                    // null below.
                    contentPath = null;
                }
            } else {
                contentPath = null;
            }
        }

        if(contentPath == null) { 
            return null;
        }

        try {
            version = detail.getString("rt_package_version");
            gameId = detail.getString("rt_package_game_id");
        } catch (JSONException e) {
            return null;
        }
        try {
            extra = detail.getString("rt_package_extra");
        } catch (JSONException ignore) {
        }

        Bundle packageInfo = new Bundle();
        packageInfo.putString("rt_package_content_path", contentPath);
        packageInfo.putString("rt_package_detail_path", detailPath);
        packageInfo.putString("rt_package_version", version);
        packageInfo.putString("rt_package_game_id", gameId);
        if (extra != null) {
            packageInfo.putString("rt_package_extra", extra);
        }
        return packageInfo;
    }

    /**
     * Only the rt_package_extra entry is persisted: it is merged into the existing detail.json and
     * the file is rewritten. Returns false when the Bundle has no extra, when detail.json cannot
     * be read, or when the JSON update throws; otherwise it returns the result of writeText.
     */
    @Override
    public boolean setPackageInfo(String packageId, Bundle packageInfo) {
        String packageExtra = packageInfo.getString("rt_package_extra");
        if (packageExtra == null) {
            return false;
        }
        File detailFile = new File(getDetailPath(packageId));
        JSONObject detail = FileUtils.readJsonFile(detailFile);
        if (detail == null) {
            return false;
        }
        try {
            detail.put("rt_package_extra", packageExtra);
            return FileUtils.writeText(detailFile, detail.toString());
        } catch (JSONException e) {
            String message = e.getMessage();
            Log.e("runtime_manager_package", message != null ? message : "unknown error");
            return false;
        }
    }

    /**
     * Cancels outstanding downloads under the shared tag, then every tracked install, remove and
     * list Future with interruption. A failure callback is sent here, on the caller's thread, only
     * when cancel succeeded and the task had not yet set its started flag; tasks already running
     * get no callback from this method.
     */
    @Override
    public void cancelPackageRequest() {
        runtimeHost.client.cancel("runtime_manager_package", true);
        Iterator<Map.Entry<String, Future<?>>> iterator = installFutures.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Future<?>> entry = iterator.next();
            Future<?> future = entry.getValue();
            if (future.cancel(true)) {
                final String packageGameId = entry.getKey();
                PackageInstallTask task = installTasks.get(packageGameId);
                if (task != null && !task.started) {
                    // only tasks that have not started yet are notified here
                    task.listener.onInstallFailure(new Throwable("installation cancelled"));
                }
            }
        }
        // The maps are cleared even for futures whose cancel returned false, such as ones that had
        // already finished.
        installTasks.clear();
        installFutures.clear();

        iterator = removeFutures.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Future<?>> entry = iterator.next();
            Future<?> future = entry.getValue();
            if (future.cancel(true)) {
                final String packageGameId = entry.getKey();
                PackageRemoveTask task = removeTasks.get(packageGameId);
                if (task != null && !task.started) {
                    task.removeListener.onRemoveFailure(new Throwable("removing cancelled"));
                }
            }
        }
        removeFutures.clear();
        removeTasks.clear();

        iterator = listFutures.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Future<?>> entry = iterator.next();
            Future<?> future = entry.getValue();
            if (future.cancel(true)) {
                final String packageId = entry.getKey();
                PackageListTask task = listTasks.get(packageId);
                if (task != null && !task.started) {
                    task.listener.onListFailure(new Throwable("listing cancelled"));
                }
            }
        }
        listFutures.clear();
        listTasks.clear();
    }

    /**
     * Requires rt_package_url and fails at once through the listener if it is absent.
     * rt_package_hash may be null and is passed through as is. The anonymous adapter forwards each
     * Downloader callback to the package listener, dropping the url argument.
     */
    @Override
    public void downloadPackage(Bundle packageInfo, final PackageDownloadListener listener) {
        String url = packageInfo.getString("rt_package_url", null);
        if (url == null) {
            listener.onDownloadFailure(new Throwable("can't find url"));
            return;
        }
        String hash = packageInfo.getString("rt_package_hash", null);
        // This runtime_manager_package tag is the one that cancelPackageRequest cancels on
        // runtimeHost.client.
        runtimeHost.download("runtime_manager_package", url, hash, null, new DownloadListener() {
            @Override
            public void onDownloadStart(String url) {
                listener.onDownloadStart();
            }

            @Override
            public void onDownloadRetry(String url, int remainingAttempts) {
                listener.onDownloadRetry(remainingAttempts);
            }

            @Override
            public void onDownloadProgress(String url, long bytesReceived, long totalBytesToReceive) {
                listener.onDownloadProgress(bytesReceived, totalBytesToReceive);
            }

            @Override
            public void onDownloadSuccess(String url, String filepath) {
                listener.onDownloadSuccess(filepath);
            }

            @Override
            public void onDownloadFailure(String url, Throwable throwable) {
                listener.onDownloadFailure(throwable);
            }
        });
    }

    /**
     * Adds rt_package_content_path (<package dir>/<version>), rt_package_detail_path and
     * package_app_dir to the caller's own Bundle before handing it to a PackageInstallTask; a
     * missing game id or version defaults to an empty string. A non-empty
     * rt_package_subpackage_root also sets rt_package_merge to true.
     */
    @Override
    public void installPackage(Bundle packageInfo, PackageInstallListener listener) {
        String packageId = packageInfo.getString("rt_package_game_id", "");
        String version = packageInfo.getString("rt_package_version", "");

        File appDir = getPackageDir(packageId);
        File tempDir = new File(appDir, version);

        try {
            FileUtils.ensureDirectory(tempDir);
        } catch (Exception e) {
            Log.e("runtime_manager_package", e.toString());
        }
        packageInfo.putString("rt_package_content_path", tempDir.getAbsolutePath());
        packageInfo.putString("rt_package_detail_path", getDetailPath(packageId));
        packageInfo.putString("package_app_dir", getPackageDir(packageId).getAbsolutePath());
        String subpackageRoot = packageInfo.getString("rt_package_subpackage_root");
        if (!TextUtils.isEmpty(subpackageRoot)) {
            packageInfo.putBoolean("rt_package_merge", true);
        }
        // start installing task
        PackageInstallTask task = new PackageInstallTask(mainHandler, installFutures, installTasks, packageInfo, listener);
        // The task is registered before submission and its Future right after, both under the game
        // id, so a second install of the same id replaces the earlier entries.
        installTasks.put(packageId, task);
        Future<?> future = executor.submit(task);
        installFutures.put(packageId, future);
    }

    /**
     * Builds the directory path directly rather than through getPackageDir, so removal does not
     * create the directory first. The bookkeeping mirrors installPackage and is keyed by package
     * id.
     */
    @Override
    public void removePackage(String packageId, PackageRemoveListener listener) {
        File packageDir = new File(packageRoot, packageId);
        PackageRemoveTask task = new PackageRemoveTask(mainHandler, removeFutures, removeTasks, packageId, packageDir, listener);
        removeTasks.put(packageId, task);
        Future<?> future = executor.submit(task);
        removeFutures.put(packageId, future);
    }

    @Override
    public void listPackage(PackageListListener listener) {
        // Each listing gets its own key, the decimal text of System.nanoTime, because a listing is
        // not tied to any package id.
        String listKey = "" + System.nanoTime();
        PackageListTask task = new PackageListTask(this, mainHandler, listFutures, listTasks, listKey, packageRoot, listener);
        listTasks.put(listKey, task);
        Future<?> future = executor.submit(task);
        listFutures.put(listKey, future);
    }

    /**
     * Returns null if the package has no readable info. Returns a default GameConfig when
     * game.config.json is absent from the version directory, and null if constructing GameConfig
     * from the file throws.
     */
    @Override
    public CocosGameConfigV2 getGameConfig(String packageId) {
        Bundle packageInfo = getPackageInfo(packageId);
        if (packageInfo == null) return null;
        String version = packageInfo.getString("rt_package_version");
        File configFile = new File(new File(getPackageDir(packageId), version), "game.config.json");
        if (!configFile.exists()) {
            return new GameConfig();
        }
        GameConfig instance = null;
        try {
            instance = new GameConfig(configFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    
        return instance;
    }

    /**
     * Resolves to <packageRoot>/<id>/detail.json; calling it also creates the package directory
     * through getPackageDir.
     */
    public final String getDetailPath(String packageGameId) {
        return new File(getPackageDir(packageGameId), "detail.json").getAbsolutePath();
    }

    /**
     * Creates <packageRoot>/<id> when it is missing. Failures are only logged and the File is
     * returned regardless, so callers may receive a directory that does not exist.
     */
    public final File getPackageDir(String packageId) {
        File appDir = new File(packageRoot, packageId);
        try {
            FileUtils.ensureDirectory(appDir);
        } catch (Exception e) {
            Log.e("runtime_manager_package", e.toString());
        }
        return appDir;
    }

    /**
     * Bound to the main looper and passed to each task, so results posted through it, as
     * PackageListTask does, reach listeners on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor;
    public final File packageRoot;
    public final Downloader runtimeHost;

    /**
     * Futures and task objects are tracked in parallel maps per kind of operation; the tasks
     * receive these maps so they can remove their own entries.
     */
    public final WeakHashMap<String, Future<?>> installFutures = new WeakHashMap<>();
    public final WeakHashMap<String, PackageInstallTask> installTasks = new WeakHashMap<>();

    public final WeakHashMap<String, Future<?>> removeFutures = new WeakHashMap<>();
    public final WeakHashMap<String, PackageRemoveTask> removeTasks = new WeakHashMap<>();

    public final WeakHashMap<String, Future<?>> listFutures = new WeakHashMap<>();
    public final WeakHashMap<String, PackageListTask> listTasks = new WeakHashMap<>();
}
