/*
 * Deletes an installed plugin and its detail JSON file on a worker thread, then reports through
 * callback by posting to callbackHandler. The report passes the plugin File so the caller can
 * match its record. A null error means success, including when the plugin was already absent.
 */
package com.cocos.runtime;

import android.os.Handler;

import java.io.File;

public class PluginRemover implements Runnable {
    public interface UninstallCallback {
        void onUninstalled(File fileOrDir, Throwable error);
    }

    public final Handler callbackHandler;
    public final File pluginDir;
    public final File detailFile;
    public final UninstallCallback callback;

    public PluginRemover(Handler callbackHandler, File pluginDir, File detailFile, UninstallCallback callback) {
        this.callbackHandler = callbackHandler;
        this.pluginDir = pluginDir;
        this.detailFile = detailFile;
        this.callback = callback;
    }

    @Override
    public void run() {
        String message = "removing " + pluginDir.getAbsolutePath();

        // The detail file goes first. If it exists and cannot be deleted, the run stops here: it
        // reports failure while the plugin still exists, and success when the plugin is already
        // gone.
        if (detailFile.exists() && !FileUtils.delete(detailFile)) {
            if (pluginDir.exists()) {
                callbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUninstalled(pluginDir, new Throwable("plugin uninstall failure"));
                    }
                });
            } else {
                callbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUninstalled(pluginDir, null);
                    }
                });
            }

            return;
        }

        // The detail file is absent or deleted, so deleting the plugin decides the result.
        if (pluginDir.exists()) {
            if (FileUtils.delete(pluginDir)) {
                callbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUninstalled(pluginDir, null);
                    }
                });
            } else {
                callbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUninstalled(pluginDir, new Throwable("plugin uninstall failure"));
                    }
                });
            }
        } else {
            // Nothing to delete counts as success.
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    pluginDir.getName();
                    callback.onUninstalled(pluginDir, null);
                }
            });
        }
    }
}
