/*
 * Lists the direct subdirectories of a plugin folder on the thread that runs it, turning each
 * accepted one into a Bundle with its path, provider and optional version. Results, or an
 * interruption failure, are posted through the handler, so the listener is called on the handler's
 * thread. A missing folder, a plain file or a null listing all yield a success with an empty
 * array.
 */
package com.cocos.runtime;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.cocos.game.CocosGamePluginManagerV2;

import java.io.File;
import java.util.HashSet;

import org.json.JSONObject;

public class PluginDirScanner implements Runnable {
    public static final String TAG = "gt";
    public final File dir;
    public final Handler handler;
    public final CocosGamePluginManagerV2.PluginListListener listener;

    public PluginDirScanner(Handler handler, File dir, CocosGamePluginManagerV2.PluginListListener listener) {
        this.handler = handler;
        this.dir = dir;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Because this is a set, the resulting array follows the set's iteration order rather than
        // the listing order.
        HashSet<Bundle> stats = new HashSet<>();
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    String name;
                    // Checked before each entry; once interrupted, only the failure is posted and
                    // no success follows.
                    if (Thread.currentThread().isInterrupted()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onListFailure(new InterruptedException("list package interrupted"));
                            }
                        });
                        return;
                    }
                    name = file.getName();
                    String message = "listing checking plugin dir: " + name;
                    if (file.isDirectory()) {
                        // The detail file sits beside the directory: /p/abc_1.0 looks for
                        // /p/abc_1.0.detail.json.
                        JSONObject detail = JsonFileUtils.readJson(new File(String.format("%s%s", file.getAbsolutePath(), ".detail.json")));
                        // A directory is kept when readJson gives null or when the detail has a
                        // non-empty rt_plugin_package_hash.
                        if ((detail == null || !TextUtils.isEmpty(detail.optString("rt_plugin_package_hash"))) && !TextUtils.isEmpty(name)) {
                            Bundle stat = new Bundle();
                            final String path = file.getAbsolutePath();
                            stat.putString("path", path);
                            // Splits at the first underscore: abc_1.2_x gives provider abc and
                            // version 1.2_x; a name with no underscore gets no version key.
                            int index = name.indexOf("_");
                            if (index == -1) {
                                stat.putString("provider", name);
                                String.format("provider: %s\npath: %s", name, path);
                            } else {
                                String provider = name.substring(0, index);
                                String version = name.substring(index + 1);
                                stat.putString("provider", provider);
                                stat.putString("version", version);
                                String.format("provider: %s\nversion: %s\npath: %s", provider, version, path);
                            }
                            stats.add(stat);
                        }
                    }
                }
            }

        }
        final Bundle[] bundles = new Bundle[stats.size()];
        stats.toArray(bundles);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onListSuccess(bundles);
            }
        });
    }
}
