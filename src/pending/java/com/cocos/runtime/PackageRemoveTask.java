/*
 * Deletes a game package file or directory on the calling thread, then posts the outcome to a
 * Handler. Map cleanup and the listener callback therefore run on that handler's thread. Each of
 * the three outcomes (missing package, deletion succeeded, deletion failed) removes packageKey
 * from both the future map and the task map before calling the listener.
 */
package com.cocos.runtime;

import android.os.Handler;

import com.cocos.game.CocosGamePackageManager;

import java.io.File;
import java.util.WeakHashMap;
import java.util.concurrent.Future;

public class PackageRemoveTask implements Runnable {
    public boolean started = false;
    public final Handler handler;
    public final WeakHashMap<String, Future<?>> futureMap;
    public final WeakHashMap<String, PackageRemoveTask> taskMap;
    public final String packageKey;
    public final File packageFile;
    public final CocosGamePackageManager.PackageRemoveListener removeListener;

    public PackageRemoveTask(Handler handler, WeakHashMap<String, Future<?>> futureMap, WeakHashMap<String, PackageRemoveTask> taskMap, String packageKey, File packageFile, CocosGamePackageManager.PackageRemoveListener removeListener) {
        this.handler = handler;
        this.futureMap = futureMap;
        this.taskMap = taskMap;
        this.packageKey = packageKey;
        this.packageFile = packageFile;
        this.removeListener = removeListener;
    }

    @Override
    public void run() {
        // The flag is set before any file check, so it is true even when the package turns out to
        // be missing.
        started = true;
        Runnable runnable;
        String message = "removing " + packageFile.getAbsolutePath();
        // A package that does not exist is reported as a failure, not as a success.
        if (!packageFile.exists()) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    futureMap.remove(packageKey);
                    taskMap.remove(packageKey);
                    removeListener.onRemoveFailure(new Throwable("game package not exists"));
                }
            };
        } else if (FileUtils.deleteRecursively(packageFile)) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    futureMap.remove(packageKey);
                    taskMap.remove(packageKey);
                    removeListener.onRemoveSuccess();
                }
            };
        } else {
            runnable = new Runnable() {
                @Override
                public void run() {
                    futureMap.remove(packageKey);
                    taskMap.remove(packageKey);
                    removeListener.onRemoveFailure(new Throwable("game package remove failure"));
                }
            };
        }

        // Only the chosen runnable is handed over; this method never touches the maps directly.
        handler.post(runnable);
    }
}
