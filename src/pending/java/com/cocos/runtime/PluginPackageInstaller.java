/*
 * Installs a plugin package by unzipping its archive into an install directory. A detail JSON file
 * records the archive's hash so that installing the same archive again is skipped. run hashes the
 * archive and compares it with the stored hash. If they differ, it clears the stale detail file
 * and install directory, then unzips through PackageDownloader. The unzip callback writes the new
 * hash, relays progress, and reports success or failure. Paths come from the args Bundle, and
 * every call to the install callback or failure notifier is posted on the handler.
 */
package com.cocos.runtime;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.cocos.game.CocosGamePluginManagerV2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginPackageInstaller implements Runnable {
    public final Handler handler;
    public final Bundle args;
    public final String packagePath;
    public final String installPath;
    public final String detailJsonPath;
    public final InstallCallback callback;

    public interface InstallCallback {

    }

    public PluginPackageInstaller(Handler handler, Bundle args, InstallCallback callback) {
        this.handler = handler;
        this.args = args;
        // If any of these keys is missing, the field is null and new File(null) in run throws
        // NullPointerException.
        this.packagePath = args.getString("rt_plugin_package_path");
        this.installPath = args.getString("path");
        this.detailJsonPath = args.getString("plugin_detail_json_path");
        this.callback = callback;
    }

    @Override
    public void run() {
        final File detailJson = new File(detailJsonPath);
        final File installDir = new File(installPath);
        final File packageFile = new File(packagePath);
        // The hash is taken before unzipping, so the value saved afterwards matches the archive
        // that was extracted.
        final String packageHash = FileHasher.hashFile(packageFile);
        if (detailJson.exists()) {
            JSONObject json = FileUtils.readJson(detailJson);
            if (json != null) {
                String hash = json.optString("rt_plugin_package_hash");
                // The existing install is reused only when a stored hash exists, equals the
                // current one, and the install directory is present; any other case falls through
                // to a reinstall.
                if (TextUtils.isEmpty(hash) || !hash.equals(packageHash) || !installDir.exists()) {
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((PluginInstallCallback) callback).onInstalled(args);
                        }
                    });
                    return;
                }
            }
            // An unreadable or stale detail file is removed. If that removal fails, the install
            // directory is wiped and failure is posted without unzipping.
            final boolean delete = detailJson.delete();
            if (!delete) {
                Throwable cause = new Throwable("io exception");
                FileUtils.deleteDirectory(installPath, null);
                handler.post(new PluginInstallFailureNotifier(PluginPackageInstaller.this, cause));
                return;
            }
            // Removes the old extraction so the unzip starts into an empty location.
            if (installDir.exists()) {
                FileUtils.deleteRecursively(installDir);
            }
        }
        PackageDownloader.DownloadCallback downloadCallback = new PackageDownloader.DownloadCallback() {
            @Override
            public void onComplete() {
                // Any existing detail JSON is read and gains the hash key while keeping its other
                // fields; a missing or unreadable file yields a new object.
                JSONObject json = FileUtils.readJsonFromPath(detailJsonPath);
                if (json == null) {
                    json = new JSONObject();
                }
                try {
                    json.put("rt_plugin_package_hash", packageHash);
                } catch (JSONException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((PluginInstallCallback) callback).onInstalled(args);
                        }
                    });
                    return;
                }
                // The archive is deleted only after the hash is written. On IOException,
                // failInstall removes the install directory and the archive is kept.
                try (FileWriter fileWriter = new FileWriter(detailJsonPath)) {
                    fileWriter.write(json.toString());
                    fileWriter.flush();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((PluginInstallCallback) callback).onInstalled(args);
                        }
                    });
                } catch (IOException e) {
                    failInstall(PluginPackageInstaller.this, e);
                    return;
                }

                FileUtils.deletePath(packagePath);
            }

            @Override
            public void onProgress(final float percent) {
                String message = "percent: " + percent;
                handler.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        PluginInstallCallback installCallback = (PluginInstallCallback) callback;
                        String provider = args.getString("provider");
                        String version = args.getString("version");
                        // Installs are tracked by provider, suffixed with the version when one is given.
                        String pluginKey = !TextUtils.isEmpty(version) ? provider + "_" + version : provider;
                        // For example, provider foo with version 1.2 gives key foo_1.2. If no
                        // install state exists under the key, the progress is dropped.
                        Map<String, Object> installState = installCallback.manager.installStates.get(pluginKey);
                        if (installState != null) {
                            List<CocosGamePluginManagerV2.PluginInstallListener> listeners =
                                    (List<CocosGamePluginManagerV2.PluginInstallListener>) installState.get("listeners");
                            // percent is scaled by 100 and truncated, so 0.375 becomes 37.
                            int progress = (int) (percent * 100.0F);
                            for (CocosGamePluginManagerV2.PluginInstallListener listener : listeners) {
                                listener.onInstallProgress(args, progress);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message, Throwable cause) {
                String failureMessage = "onUnzipFailed: " + message;
                failInstall(PluginPackageInstaller.this, cause);
            }

            @Override
            public void onInterrupted() {
                Throwable cause = new InterruptedException("installPackage.onUnzipInterrupt");
                failInstall(PluginPackageInstaller.this, cause);
            }

            @Override
            public boolean shouldInterrupt() {
                // Interruption of the thread running the unzip acts as the stop signal.
                return Thread.currentThread().isInterrupted();
            }
        };
        PackageDownloader.unzip(packagePath, installPath, "", null, false, "", downloadCallback);
    }

    /**
     * Removes any partial extraction before posting the failure notifier, so listeners are told
     * only after cleanup.
     */
    public static void failInstall(PluginPackageInstaller installer, Throwable reason) {
        FileUtils.deleteDirectory(installer.installPath, null);
        installer.handler.post(new PluginInstallFailureNotifier(installer, reason));
    }
}
