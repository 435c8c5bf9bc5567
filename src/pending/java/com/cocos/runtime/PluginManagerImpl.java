/*
 * Tracks plugin package requests under pluginDir and runs the work off the main thread: downloads
 * go to downloader, while install, listing and removal run as tasks on executor. Each pending map
 * holds one record per key with a listeners list. The first request for a key creates the record
 * and starts the work, and repeated requests only append their listener. Downloader callbacks post
 * to mainHandler, and the other tasks are handed mainHandler. On completion a record is dropped
 * and every listener in it is notified. cancelPluginRequest empties all maps at once, so later
 * results find no record and are ignored.
 */
package com.cocos.runtime;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cocos.game.CocosGamePluginManagerV2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * this class is not thread safe, should be called in main thread only
 */
public class PluginManagerImpl implements CocosGamePluginManagerV2 {
    /**
     * Directory holding each plugin package and its detail JSON file; both paths are built by
     * pluginFile and detailFile.
     */
    public final File pluginDir;
    public final ExecutorService executor;
    public final Downloader downloader;

    /**
     * Download records keyed by provider, optional version and optional package hash; each holds
     * pluginInfo, the Bundle handed to listeners, and listeners. The map is not synchronized:
     * public methods run on the main thread, and downloader callbacks post there before touching
     * it.
     */
    public final Map<String, Map<String, Object>> pendingDownloads = new HashMap<>();
    /**
     * Install records keyed by provider plus optional version, without the hash; each holds task,
     * listeners and future.
     */
    public final Map<String, Map<String, Object>> pendingInstalls = new HashMap<>();
    /**
     * Uninstall records keyed by the absolute path of the plugin file, which is the same File that
     * PluginRemover passes back.
     */
    public final Map<String, Map<String, Object>> pendingUninstalls = new HashMap<>();
    /**
     * One listing record rather than a map of records: it holds task, listeners and future while a
     * scan is pending and is empty otherwise, so a non-null listeners entry marks a running scan.
     */
    public final Map<String, Object> pendingList = new HashMap<>();

    /**
     * Main-looper handler; downloader results are posted through it and it is given to the
     * install, scan and removal tasks for posting their results.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PluginManagerImpl(ExecutorService executor, Downloader downloader, File pluginDir) {
        this.executor = executor;
        this.pluginDir = pluginDir;
        this.downloader = downloader;
    }

    /**
     * Example: provider foo with version 1.2 gives pluginDir/foo_1.2.detail.json; a null or empty
     * version gives pluginDir/foo.detail.json.
     */
    public final File detailFile(String provider, String version) {
        return new File(pluginDir, TextUtils.isEmpty(version) ?
                String.format("%s%s", provider, ".detail.json") :
                String.format("%s%s%s%s", provider, "_", version, ".detail.json"));
    }

    /**
     * Same naming without the suffix: foo and 1.2 give pluginDir/foo_1.2, and an empty version
     * gives pluginDir/foo.
     */
    public final File pluginFile(String provider, String version) {
        return new File(pluginDir, TextUtils.isEmpty(version) ? provider : String.format("%s%s%s", provider, "_", version));
    }

    @Override
    public void downloadPluginPackage(final Bundle args, final PluginDownloadListener callback) {
        // Package URL and provider are both required; if either is missing the callback fails at
        // once with IllegalArgumentException and no record is created.
        final String packageUrl = args.getString("rt_plugin_package_url", "");
        if (TextUtils.isEmpty(packageUrl)) {
            callback.onPluginDownloadFailure(args, new IllegalArgumentException("invalid parameter KEY_PLUGIN_PACKAGE_URL"));
            return;
        }

        final String provider = args.getString("provider", "");
        if (TextUtils.isEmpty(provider)) {
            callback.onPluginDownloadFailure(args, new IllegalArgumentException("invalid parameter GAME_CONFIG_PLUGIN_PROVIDER"));
            return;
        }

        // Key example: provider foo, version 1.2, hash abc gives foo_1.2_abc; with no version it
        // is foo_abc. Since the hash is part of the key, requests that differ only in hash
        // download separately.
        final String version = args.getString("version");
        String key = provider;
        if (!TextUtils.isEmpty(version)) {
            key = provider + "_" + version;
        }
        String packageHash = args.getString("rt_plugin_package_hash");
        if (!TextUtils.isEmpty(packageHash)) {
            key = key + "_" + packageHash;
        }

        Map<String, Object> task = pendingDownloads.get(key);
        if (task == null) {
            // First request for this key: copy args so later changes by the caller do not reach
            // the task, add the detail and package paths, and keep a second copy as pluginInfo for
            // the listeners.
            final Bundle taskArgs = new Bundle(args);
            taskArgs.putString("plugin_detail_json_path", detailFile(provider, version).getAbsolutePath());
            taskArgs.putString("path", pluginFile(provider, version).getAbsolutePath());

            Map<String, Object> record = new HashMap<>();
            record.put("pluginInfo", new Bundle(taskArgs));
            record.put("listeners", new ArrayList<>(Collections.singletonList((Object) callback)));
            // The record is stored before the download starts, so callbacks posted to the main
            // thread can always find it.
            pendingDownloads.put(key, record);

            // downloadCallback receives this same key string, which is how its results find the
            // record.
            downloader.download(key, packageUrl, packageHash, null, downloadCallback);
        } else {
            //noinspection unchecked
            List<PluginDownloadListener> listeners = (List<PluginDownloadListener>) task.get("listeners");
            // A download for this key is already running, so the caller joins its listeners and
            // receives the same results.
            listeners.add(callback);
        }
    }

    @Override
    public Bundle getPluginInfo(Bundle args) {
        // Returns null without a provider; otherwise returns a copy of args plus
        // rt_plugin_package_path when the package file exists on disk.
        String provider = args.getString("provider", "");
        if (TextUtils.isEmpty(provider)) {
            return null;
        }

        String version = args.getString("version");
        File detailFile = detailFile(provider, version);
        JSONObject json = FileUtils.readJson(detailFile);
        // The hash check applies only when readJson returns an object; when it returns null, the
        // result depends on the package file alone.
        if (null != json) {
            String hash = json.optString("rt_plugin_package_hash");
            if (TextUtils.isEmpty(hash)) {
                // a detail file without package hash is invalid
                return null;
            }
        }

        // check plugin file
        File pluginFile = pluginFile(provider, version);
        if (pluginFile.exists()) {
            // A new Bundle is returned, so the caller's args stay unchanged.
            Bundle info = new Bundle(args);
            info.putString("rt_plugin_package_path", pluginFile.getAbsolutePath());
            return info;
        } else {
            return null;
        }
    }

    public final PluginPackageInstaller.InstallCallback installCallback = new PluginPackageInstaller.InstallCallback() {
        @Override
        public void onInstalled(Bundle taskArgs) {
            // The key is rebuilt from taskArgs the same way installPluginPackage builds it, so
            // provider foo and version 1.2 map to foo_1.2.
            String provider = taskArgs.getString("provider");
            String version = taskArgs.getString("version");
            String key = provider;
            if (!TextUtils.isEmpty(version)) {
                key = provider + "_" + version;
            }
            Map<String, Object> task = pendingInstalls.get(key);
            // No record means the install was cancelled, and its listeners were already told, so
            // this result is dropped.
            if (task == null) {
                String message = "task info is empty, key: " + key;
                return;
            }
            // Removed before the listeners run, so a listener that starts a new install for the
            // same key creates a fresh task instead of joining this finished one.
            pendingInstalls.remove(key);

            //noinspection unchecked
            List<PluginInstallListener> listeners = (List<PluginInstallListener>) task.get("listeners");
            for (PluginInstallListener listener : listeners) {
                listener.onInstallSuccess(taskArgs);
            }
        }
    };

    @Override
    public void installPluginPackage(final Bundle args, final PluginInstallListener callback) {
        // Provider and rt_plugin_package_path are required; if either is missing, the callback
        // fails immediately.
        String provider = args.getString("provider", "");
        if (TextUtils.isEmpty(provider)) {
            callback.onInstallFailure(args, new IllegalArgumentException("invalid parameter GAME_CONFIG_PLUGIN_PROVIDER"));
            return;
        }

        String packagePath = args.getString("rt_plugin_package_path", "");
        if (TextUtils.isEmpty(packagePath)) {
            callback.onInstallFailure(args, new IllegalArgumentException("invalid parameter KEY_PLUGIN_PACKAGE_PATH"));
            return;
        }

        String version = args.getString("version");
        // The install key leaves out the package hash, so two installs of the same provider and
        // version share one task even when their packages differ.
        String key = provider;
        if (!TextUtils.isEmpty(version)) {
            key = provider + "_" + version;
        }

        Map<String, Object> task = pendingInstalls.get(key);
        if (task == null) {
            // The task args gain the same detail and package paths that downloads use, so the
            // installer is given the paths that getPluginInfo and uninstallPluginPackage compute.
            final Bundle taskArgs = new Bundle(args);
            taskArgs.putString("plugin_detail_json_path", detailFile(provider, version).getAbsolutePath());
            taskArgs.putString("path", pluginFile(provider, version).getAbsolutePath());

            PluginPackageInstaller process = new PluginPackageInstaller(mainHandler, taskArgs, installCallback);

            Map<String, Object> record = new HashMap<>();
            record.put("task", process);
            record.put("listeners", new ArrayList<>(Collections.singletonList((Object) callback)));
            // submit runs before the record is stored. A result delivered through mainHandler
            // cannot run until this main-thread call returns, so by then the record is already in
            // place.
            record.put("future", executor.submit(process));
            pendingInstalls.put(key, record);
        } else {
            //noinspection unchecked
            List<PluginInstallListener> listeners = (List<PluginInstallListener>) task.get("listeners");
            // Joins the running install, so this listener is told the same outcome.
            listeners.add(callback);
        }
    }

    public final PluginListListener listCallback = new PluginListListener() {
        // Both outcomes clear pendingList before notifying, so a listener may start a new scan. If
        // listeners is null, a cancel has already answered them and nothing happens.
        @Override
        public void onListFailure(Throwable throwable) {
            //noinspection unchecked
            List<PluginListListener> listeners = (List<PluginListListener>) pendingList.get("listeners");
            if (listeners != null) {
                pendingList.clear();

                for (PluginListListener listener : listeners) {
                    listener.onListFailure(throwable);
                }
            }
        }

        @Override
        public void onListSuccess(Bundle[] arg) {
            //noinspection unchecked
            List<PluginListListener> listeners = (List<PluginListListener>) pendingList.get("listeners");
            if (listeners != null) {
                pendingList.clear();

                for (PluginListListener listener : listeners) {
                    listener.onListSuccess(arg);
                }
            }
        }
    };

    @Override
    public void listPlugin(final PluginListListener callback) {
        List<PluginListListener> listeners;
        //noinspection unchecked
        listeners = (List<PluginListListener>) pendingList.get("listeners");

        // When no scan is pending, a new one starts on the executor; otherwise the caller waits on
        // the running scan and receives the same Bundle array.
        if (null == listeners) {
            final PluginDirScanner process = new PluginDirScanner(mainHandler, pluginDir, listCallback);

            pendingList.put("task", process);
            pendingList.put("listeners", new ArrayList<>(Collections.singletonList((Object) callback)));
            pendingList.put("future", executor.submit(process));
        } else {
            listeners.add(callback);
        }
    }

    public final PluginRemover.UninstallCallback uninstallCallback = new PluginRemover.UninstallCallback() {
        @Override
        public void onUninstalled(File pluginFile, Throwable error) {
            // The remover passes back the plugin file it was given in uninstallPluginPackage, so
            // this absolute path matches the stored key.
            String key = pluginFile.getAbsolutePath();
            Map<String, Object> task = pendingUninstalls.get(key);
            if (task != null) {
                pendingUninstalls.remove(key);

                //noinspection unchecked
                for (PluginUninstallListener listener : (List<PluginUninstallListener>) task.get("listeners")) {
                    // A null error means success; every waiting listener gets the same outcome.
                    if (null == error) {
                        listener.onUninstallSuccess();
                    } else {
                        listener.onUninstallFailure(error);
                    }
                }
            } else {
                // With no record the uninstall was cancelled and its listeners were already
                // failed, so the result is ignored.
                String message = "plugin uninstall complete but already cancel, key: " + key;
            }
        }
    };

    @Override
    public void uninstallPluginPackage(Bundle args, PluginUninstallListener callback) {
        // Only provider is required; an absent version selects the unversioned file names.
        String provider = args.getString("provider", "");
        if (TextUtils.isEmpty(provider)) {
            callback.onUninstallFailure(new IllegalArgumentException("invalid parameter GAME_CONFIG_PLUGIN_PROVIDER"));
            return;
        }

        String version = args.getString("version");
        File pFile = pluginFile(provider, version);
        // Keyed by the absolute plugin path, so requests that resolve to the same file share one
        // removal.
        String key = pFile.getAbsolutePath();
        Map<String, Object> task = pendingUninstalls.get(key);
        if (null == task) {
            File dFile = detailFile(provider, version);
            PluginRemover process = new PluginRemover(mainHandler, pFile, dFile, uninstallCallback);

            Map<String, Object> record = new HashMap<>();
            record.put("task", process);
            record.put("listeners", new ArrayList<>(Collections.singletonList((Object) callback)));
            record.put("future", executor.submit(process));
            pendingUninstalls.put(key, record);
        } else {
            //noinspection unchecked
            List<PluginUninstallListener> listeners = (List<PluginUninstallListener>) task.get("listeners");
            listeners.add(callback);
        }
    }

    /**
     * Moves every entry into dest and empties source. cancelPluginRequest iterates the moved copy,
     * so listeners it calls can start new requests in the emptied maps without disturbing its
     * loops and without having them cancelled too.
     */
    public final void transferEntries(Map source, Map dest) {
        for (Object obj : source.entrySet()) {
            Map.Entry entry = (Map.Entry) obj;
            dest.put(entry.getKey(), entry.getValue());
        }
        source.clear();
    }

    @Override
    public void cancelPluginRequest() {
        // for downloading
        Map<String, Map<String, Object>> backup = new HashMap<>();
        transferEntries(pendingDownloads, backup);
        for (Map.Entry<String, Map<String, Object>> entry : backup.entrySet()) {
            String key = entry.getKey();
            // The downloader task was started under the same key, so the same string cancels it.
            downloader.taskManager.cancel(key, true);

            Map<String, Object> task = entry.getValue();
            // Download listeners receive the stored pluginInfo copy, which includes the added
            // paths.
            Bundle pluginInfo = (Bundle) task.get("pluginInfo");

            //noinspection unchecked
            for (PluginDownloadListener listener : (List<PluginDownloadListener>) task.get("listeners")) {
                listener.onPluginDownloadFailure(pluginInfo, new CancellationException("user cancel"));
            }
        }

        // for package installing
        backup.clear();
        // backup was cleared just above, so download records are not processed a second time.
        transferEntries(pendingInstalls, backup);
        for (Map.Entry<String, Map<String, Object>> entry : backup.entrySet()) {
            Map<String, Object> task = entry.getValue();

            @SuppressWarnings("unchecked")
            Future<PluginPackageInstaller> future = (Future<PluginPackageInstaller>) task.get("future");
            // cancel(true) may interrupt a running installer; if it already finished, its success
            // callback later finds no record.
            future.cancel(true);

            PluginPackageInstaller process = (PluginPackageInstaller) task.get("task");
            // Install listeners get the args held by the task, which include the added paths.
            Bundle args = process.args;

            //noinspection unchecked
            for (PluginInstallListener listener : (List<PluginInstallListener>) task.get("listeners")) {
                listener.onInstallFailure(args, new CancellationException("user cancel"));
            }
        }

        // for plugin listing
        Map<String, Object> listBackup = new HashMap<>();
        transferEntries(pendingList, listBackup);
        // listFuture is null when no scan was pending, because the record exists only while one
        // runs; in that case nobody is notified.
        Future<?> listFuture = (Future<?>) listBackup.get("future");
        if (listFuture != null) {
            listFuture.cancel(true);

            //noinspection unchecked
            for (PluginListListener listener : (List<PluginListListener>) listBackup.get("listeners")) {
                listener.onListFailure(new CancellationException("user cancel"));
            }
        }

        // for package uninstalling
        backup.clear();
        transferEntries(pendingUninstalls, backup);
        for (Map.Entry<String, Map<String, Object>> entry : backup.entrySet()) {
            Map<String, Object> record = entry.getValue();

            @SuppressWarnings("unchecked")
            Future<PluginRemover> future = (Future<PluginRemover>) record.get("future");
            // cancel(true) may interrupt a running removal; a result it still posts finds no
            // record and is ignored.
            future.cancel(true);

            //noinspection unchecked
            for (PluginUninstallListener listener : (List<PluginUninstallListener>) record.get("listeners")) {
                listener.onUninstallFailure(new CancellationException("user cancel"));
            }
        }
    }

    // downloader callback
    public final DownloadListener downloadCallback = new DownloadListener() {
        // Each downloader callback only posts a Runnable, so map access and listener calls happen
        // on the main thread, whatever thread the downloader calls from.
        @Override
        public void onStart(final String key) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> task = pendingDownloads.get(key);
                    // Start, progress and retry leave the record in place; only success and
                    // failure remove it.
                    if (task != null) {
                        Bundle pluginInfo = (Bundle) task.get("pluginInfo");
                        //noinspection unchecked
                        for (PluginDownloadListener listener : (List<PluginDownloadListener>) task.get("listeners")) {
                            listener.onPluginDownloadStart(pluginInfo);
                        }
                    } else {
                        String message = "plugin download start but already cancelled, key: " + key;
                    }
                }
            });
        }

        @Override
        public void onSuccess(final String key, final String filePath) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> task = pendingDownloads.get(key);
                    if (task != null) {
                        // Removed before notifying, so a listener that asks for the same download
                        // again starts a new one.
                        pendingDownloads.remove(key);

                        Bundle pluginInfo = (Bundle) task.get("pluginInfo");
                        //noinspection unchecked
                        for (PluginDownloadListener listener : (List<PluginDownloadListener>) task.get("listeners")) {
                            listener.onPluginDownloadSuccess(pluginInfo, filePath);
                        }
                    } else {
                        String message = "plugin download success but already cancelled, key: " + key;
                    }
                }
            });
        }

        @Override
        public void onFailure(final String key, final Throwable error) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> task = pendingDownloads.get(key);
                    if (task != null) {
                        pendingDownloads.remove(key);

                        Bundle pluginInfo = (Bundle) task.get("pluginInfo");
                        //noinspection unchecked
                        for (PluginDownloadListener listener : (List<PluginDownloadListener>) task.get("listeners")) {
                            listener.onPluginDownloadFailure(pluginInfo, error);
                        }
                    } else {
                        String message = "plugin download failure but already cancelled, key: " + key;
                    }
                }
            });
        }

        @Override
        public void onProgress(final String key, final long written, final long total) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> task = pendingDownloads.get(key);
                    // Progress for a cancelled key is dropped without notice.
                    if (task != null) {
                        Bundle pluginInfo = (Bundle) task.get("pluginInfo");

                        //noinspection unchecked
                        for (PluginDownloadListener listener : (List<PluginDownloadListener>) task.get("listeners")) {
                            listener.onPluginDownloadProgress(pluginInfo, written, total);
                        }
                    }
                }
            });
        }

        @Override
        public void onRetry(final String key, final int retryCount) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> task = pendingDownloads.get(key);
                    if (task != null) {
                        Bundle pluginInfo = (Bundle) task.get("pluginInfo");
                        //noinspection unchecked
                        for (PluginDownloadListener listener : (List<PluginDownloadListener>) task.get("listeners")) {
                            listener.onPluginDownloadRetry(pluginInfo, retryCount);
                        }
                    }
                }
            });
        }
    };
}
