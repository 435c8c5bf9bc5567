/*
 * Worker that scans packageRoot for package directories and reports their infos to a
 * PackageListListener. It runs on an executor thread, while both of its outcomes are posted
 * through the handler. Each posted callback first drops this task's entries under listKey from the
 * shared future and task maps, then calls the listener.
 */
package com.cocos.runtime;

import android.os.Bundle;
import android.os.Handler;

import com.cocos.game.CocosGamePackageManager;

import java.io.File;
import java.util.HashSet;
import java.util.WeakHashMap;
import java.util.concurrent.Future;

public class PackageListTask implements Runnable {
    public PackageListTask(CocosGamePackageManager packageManager, Handler handler,
                           WeakHashMap<String, Future<?>> futures, WeakHashMap<String, PackageListTask> tasks,
                           String listKey, File packageRoot, CocosGamePackageManager.PackageListListener listener) {

        this.packageManager = packageManager;
        this.handler = handler;
        this.futures = futures;
        this.listTasks = tasks;

        this.listKey = listKey;
        this.rootDir = packageRoot;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Set first, so that once the scan has begun cancelPackageRequest no longer sends its own
        // failure callback.
        started = true;

        final String TAG = "listing " + rootDir.getAbsolutePath();
        HashSet<Bundle> packageSet = new HashSet<>();

        // A missing or non-directory root, or a null listFiles result, still ends in success with
        // an empty array.
        if (rootDir.exists() && rootDir.isDirectory()) {
            File[] files = rootDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Interruption, for example from Future.cancel(true), is checked before each
                    // entry; on interrupt a failure is posted and no success follows.
                    if (Thread.currentThread().isInterrupted()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                futures.remove(listKey);
                                listTasks.remove(listKey);
                                listener.onListFailure(new InterruptedException("list package interrupted"));
                            }
                        });
                        return;
                    }
                    // Plain files are skipped, and directories for which getPackageInfo returns
                    // null are left out; that call also creates missing version directories.
                    if (file.isDirectory()) {
                        String packageId = file.getName();
                        String logMsg = "listing checking packageGameId: " + packageId;
                        Bundle packageInfo = packageManager.getPackageInfo(packageId);
                        if (packageInfo != null) {
                            packageSet.add(packageInfo);
                        }
                    }
                }
            }
        }

        // The array order follows HashSet iteration, so it is not tied to the directory listing
        // order.
        final Bundle[] packageInfos = new Bundle[packageSet.size()];
        packageSet.toArray(packageInfos);

        handler.post(new Runnable() {
            @Override
            public void run() {
                futures.remove(listKey);
                listTasks.remove(listKey);
                listener.onListSuccess(packageInfos);
            }
        });
    }

    public final CocosGamePackageManager packageManager;
    public final Handler handler;
    public final WeakHashMap<String, Future<?>> futures;
    public final WeakHashMap<String, PackageListTask> listTasks;
    public final String listKey;
    public final File rootDir;
    public final CocosGamePackageManager.PackageListListener listener;
    public boolean started = false;
}
