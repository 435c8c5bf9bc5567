/*
 * Deletes one named core file from a directory, then reports the result to the listener on the
 * main thread through posted callbacks. When cleanLinks is set on API 21 or later, it also deletes
 * each entry of the directory that no symbolic link under the used core paths points to. started
 * is set as soon as run begins. The first failed delete in the cleanup stops the task with a
 * failure callback, and entries already removed stay removed.
 */
package com.cocos.runtime;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.system.Os;

import com.cocos.game.CocosGameCoreManager;

import java.io.File;
import java.util.ArrayList;

public class CoreRemoveTask implements Runnable {

    public final String directory;
    public final CocosGameCoreManager.CoreRemoveListener listener;
    public final String fileName;
    public final Handler handler;
    public boolean started;
    public boolean cleanLinks;

    public CoreRemoveTask(String directory, String fileName, CocosGameCoreManager.CoreRemoveListener listener) {
        this.directory = directory;
        this.listener = listener;
        this.fileName = fileName;
        this.handler = new Handler(Looper.getMainLooper());
        this.started = false;
        this.cleanLinks = false;
    }

    @Override
    public void run() {
        started = true;
        File coreFile = new File(directory, fileName);
        // A missing core file counts as already removed.
        if (!coreFile.exists() || FileUtils.deleteFile(coreFile)) {
            // android.system.Os, used for readlink, exists only from API 21.
            if (Build.VERSION.SDK_INT >= 21 && cleanLinks) {
                ArrayList<String> useCoreList = new ArrayList<>();
                FileUtils.collectUsedCorePaths(directory, useCoreList);
                ArrayList<String> allCoreList = new ArrayList<>();
                FileUtils.listFiles(directory, allCoreList, false);
                // An entry is kept only if some file under a used core path is a link whose target
                // string equals that entry exactly.
                for (String coreFilePath : allCoreList) {
                    boolean contains = false;
                    if (!useCoreList.isEmpty()) {
                        ArrayList<String> filesList = new ArrayList<>();
                        for (String corePath : useCoreList) {
                            FileUtils.listFiles(corePath, filesList, true);
                            if (!filesList.isEmpty()) {
                                for (String path : filesList) {
                                    File file = new File(path);
                                    if (file.exists()) {
                                        // link
                                        try {
                                            // readlink throws for a file that is not a link. The
                                            // exception is logged and the file skipped.
                                            String canonicalPath = Os.readlink(path);
                                            if (coreFilePath.equals(canonicalPath)) {
                                                contains = true;
                                                break;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // A match ends the search over the remaining used core paths.
                                if (contains) {
                                    break;
                                }
                            }
                        }
                    }
                    if (!contains) {
                        File file = new File(coreFilePath);
                        // File.delete returns false for a non-empty directory, so such an entry
                        // ends the whole task with a failure.
                        if (!file.delete()) {
                            Throwable throwable = new Throwable("core remove, file delete failure");
                            if (listener != null) {
                                handler.post(new CoreRemoveFailureCallback(this, throwable));
                            }
                            return;
                        }
                    }
                }
            }
            // Success is posted only after every unreferenced entry has been deleted.
            if (listener != null) {
                handler.post(new CoreRemoveSuccessCallback(this));
            }
        } else {
            // Reached when the core file exists but cannot be deleted; no link cleanup runs in
            // that case.
            Throwable throwable = new Throwable("core remove failure");
            if (listener != null) {
                handler.post(new CoreRemoveFailureCallback(this, throwable));
            }
        }
    }

}
