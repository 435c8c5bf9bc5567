/*
 * Runs once for a failed plugin install. It builds the install key from the task's Bundle and
 * takes that key's entry out of the manager's installTasks map. Then it calls onInstallFailure on
 * each listener stored under "listeners" in that entry, passing the original args and error.
 */
package com.cocos.runtime;

import android.os.Bundle;
import android.text.TextUtils;

import com.cocos.game.CocosGamePluginManagerV2;

import java.util.List;
import java.util.Map;

/**
 * Tells every listener waiting on a plugin install that it failed; meant to run where the install
 * task map is kept.
 */
public class PluginInstallFailureNotifier implements Runnable {
    public final PluginPackageInstaller task;
    public final Throwable error;

    @Override
    public void run() {
        Bundle args = this.task.args;
        // The callback must be a PluginManagerImpl.InstallCallback, because its manager holds the
        // installTasks map.
        PluginManagerImpl.InstallCallback callback = (PluginManagerImpl.InstallCallback) this.task.callback;
        String key = args.getString("provider");
        String version = args.getString("version");
        if (!TextUtils.isEmpty(version)) {
            // Install tasks are keyed by provider, plus "_" and the version when one is given,
            // e.g. "p_2".
            key = key + "_" + version;
        }
        Map<String, Object> taskInfo = callback.manager.installTasks.get(key);
        // With no task entry for the key, no listener is called.
        if (taskInfo != null) {
            // The entry is removed before any listener runs, so a listener that looks the key up
            // again finds nothing.
            callback.manager.installTasks.remove(key);
            for (CocosGamePluginManagerV2.PluginInstallListener listener : (List<CocosGamePluginManagerV2.PluginInstallListener>) taskInfo.get("listeners")) {
                listener.onInstallFailure(args, this.error);
            }
        } else {
            String message = "task info is empty, key: " + key;
        }
    }

    public PluginInstallFailureNotifier(PluginPackageInstaller task, Throwable error) {
        this.task = task;
        this.error = error;
    }

}
