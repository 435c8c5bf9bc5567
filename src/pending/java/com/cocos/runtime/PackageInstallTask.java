/*
 * Installs a package archive described by a Bundle. run checks the required id, path and version
 * keys and an optional MD5 hash, may clear the app directory, then hands the archive to
 * PackageDownloader.download with an unzip callback. Listener calls and errors are posted through
 * the handler rather than made on the running thread. On unzip success the detail JSON file gets
 * the game id, version, optional extra and any subpackage root and is rewritten; the task's
 * entries in the shared futures and tasks maps are then removed before onInstallSuccess. Unzip,
 * JSON and write failures clear cpkPath unless merge is set.
 */
package com.cocos.runtime;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.cocos.game.CocosGamePackageManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.WeakHashMap;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageInstallTask implements Runnable {

    /**
     * Every listener callback and error notification from this task is posted to this handler.
     */
    public final Handler handler;
    /**
     * Shared maps keyed by package id; only the success path removes this task's entries, and it
     * does so on the handler thread.
     */
    public final WeakHashMap<String, Future<?>> futures;
    public final WeakHashMap<String, PackageInstallTask> tasks;
    public final Bundle params;
    public final CocosGamePackageManager.PackageInstallListener listener;

    /**
     * Set as soon as run begins, before any validation, so it stays true even when run returns
     * early with an error.
     */
    public boolean started = false;
    /**
     * Overwritten from rt_package_game_id in run, and it becomes null when that key is missing.
     */
    public String packageId = "";

    /**
     * Posts an ErrorNotifier for the task to its handler, so errors are delivered on the same
     * thread as the other callbacks.
     */
    public static void reportError(PackageInstallTask task, Throwable error) {
        task.handler.post(new ErrorNotifier(task, error));
    }


    public PackageInstallTask(Handler handler,
                              WeakHashMap<String, Future<?>> futures,
                              WeakHashMap<String, PackageInstallTask> tasks,
                              Bundle params,
                              CocosGamePackageManager.PackageInstallListener listener) {
        super();
        this.handler = handler;
        this.futures = futures;
        this.tasks = tasks;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {

        started = true;

        // These paths default to empty when absent; unlike the id, path and version, they are not
        // checked.
        final String cpkPath = this.params.getString("rt_package_content_path", "");

        final String cpkDetailPath = this.params.getString("rt_package_detail_path", "");
        final String packageAppDir = this.params.getString("package_app_dir", "");

        String dbgMsg = "installing to " + cpkPath;

        // Assigns the field and a local at once; the local is what the unzip callback writes into
        // the detail JSON.
        final String gameId = this.packageId = this.params.getString("rt_package_game_id");
        if (this.packageId == null) {
            IllegalArgumentException error = new IllegalArgumentException("can't find package id from rt_package_game_id");
            this.handler.post(new ErrorNotifier(this, error));
            return;
        }

        final String packagePath = this.params.getString("rt_package_path");
        if (packagePath == null) {
            IllegalArgumentException error = new IllegalArgumentException("can't find package path fromrt_package_path");
            this.handler.post(new ErrorNotifier(this, error));
            return;
        }

        final String version = this.params.getString("rt_package_version");
        if (version == null) {
            IllegalArgumentException error = new IllegalArgumentException("can't find package version from rt_package_version");
            this.handler.post(new ErrorNotifier(this, error));
            return;
        }

        // check md5
        String md5String = this.params.getString("rt_package_hash");
        // The hash check is skipped when rt_package_hash is null or empty; otherwise the archive's
        // FileHasher.md5 must equal it exactly, so a difference only in letter case still counts
        // as a mismatch.
        if (!TextUtils.isEmpty(md5String)) {
            String fileMD5 = FileHasher.md5(packagePath);
            if (!md5String.equals(fileMD5)) {
                Throwable error = new Throwable("MD5 don't match");
                this.handler.post(new ErrorNotifier(this, error));
                return;
            }
        }

        final String extra = this.params.getString("rt_package_extra");

        /*
        * when this flag is true, existing data in the target directories
        * is not cleared.
         */
        final boolean merge = this.params.getBoolean("rt_package_merge", false);

        // Defaults to true, so the archive at packagePath is deleted after a successful install
        // unless the caller turns this off.
        final boolean deleteCpkFile = this.params.getBoolean("rt_package_delete_cpk", true);

        String rt_package_subpackage_root = this.params.getString("rt_package_subpackage_root");
        final boolean emptySubpkgRoot = TextUtils.isEmpty(rt_package_subpackage_root);

        // The app directory is wiped only for a full install without merge; a subpackage install
        // (non-empty root) or a merge keeps its contents.
        if (emptySubpkgRoot && !merge) {
            FileUtils.clearDirectory(packageAppDir, null);
        }

        // onInstallStart is posted only after validation and clearing, so a rejected request never
        // reports a start.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                PackageInstallTask.this.listener.onInstallStart();
            }
        });

        String password = this.params.getString("rt_package_password", "");
        // Extracts packagePath into cpkPath with the given password; each callback below reaches
        // the listener only through the handler.
        PackageDownloader.download(packagePath, cpkPath, "", null, false, password, new PackageDownloader.UnzipCallback() {

            @Override
            public void onUnzipProgress(float progress) {
                String dbgMsg = "percent: " + progress;
                PackageInstallTask.this.handler.post(new Runnable() {
                    @Override
                    public void run() {

                        PackageInstallTask.this.listener.onInstallProgress(progress);
                    }
                });
            }

            @Override
            public void onUnzipFailed(String s, Throwable cause) {
                String dbgMsg = "onUnzipFailed: " + s;
                // With merge set, partly extracted files in cpkPath are left in place; otherwise
                // cpkPath is cleared before the error is reported.
                if (!merge){
                    FileUtils.clearDirectory(cpkPath, null);
                }
                reportError(PackageInstallTask.this,cause);
            }

            @Override
            public void onUnzipSuccess() {
                // When readJson returns null, the install starts from an empty object and still
                // writes a new detail file.
                JSONObject detailObject = FileUtils.readJson(cpkDetailPath);
                if (detailObject == null) {
                    detailObject = new JSONObject();
                }
                try {
                    // For a subpackage install the root is appended to any existing subpackages
                    // array, so installing the same root twice leaves it listed twice.
                    if (!emptySubpkgRoot) {
                        JSONArray subRoots = detailObject.optJSONArray("subpackages");
                        if (subRoots == null) {
                            subRoots = new JSONArray();
                        }
                        subRoots.put(rt_package_subpackage_root);
                        detailObject.put("subpackages", subRoots);
                    }
                    // These keys are overwritten on every install, so the file always holds the
                    // latest id and version.
                    detailObject.put("rt_package_game_id", gameId);
                    detailObject.put("rt_package_version", version);
                    if (extra != null) {
                        detailObject.put("rt_package_extra", extra);
                    }
                } catch (JSONException e) {
                    if (!merge){
                        FileUtils.clearDirectory(cpkPath, null);
                    }
                    reportError(PackageInstallTask.this,e.getCause());
                    return;
                }

                FileWriter writer = null;
                try {
                    // FileWriter truncates the detail file and rewrites it whole with the updated
                    // object.
                    writer = new FileWriter(new File(cpkDetailPath));
                    writer.write(detailObject.toString());
                    writer.flush();

                    // The archive is deleted only after the detail file is written and flushed, so
                    // a write failure leaves it on disk.
                    if (deleteCpkFile) {
                        FileUtils.deleteFile(packagePath);
                    }

                    // Map cleanup and onInstallSuccess run together on the handler thread;
                    // packageId is non-null here because run returned early otherwise.
                    PackageInstallTask.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            PackageInstallTask.this.futures.remove(PackageInstallTask.this.packageId);
                            PackageInstallTask.this.tasks.remove(PackageInstallTask.this.packageId);
                            PackageInstallTask.this.listener.onInstallSuccess();
                        }
                    });
                } catch (IOException e) {
                    if (!merge){
                        FileUtils.clearDirectory(cpkPath, null);
                    }
                    reportError(PackageInstallTask.this,e);
                }finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (IOException e) {
                            // A close failure is only logged, not reported as an install error,
                            // since success may already be posted.
                            String errorMessage = "unknown error";
                            String msg = e.getMessage();
                            if(msg != null){
                                errorMessage = msg;
                            }
                            Log.e("rt_package_install_task", errorMessage);
                        }
                    }
                }
            }

            @Override
            public void onUnzipInterrupt() {
                // Interruption reports an InterruptedException without clearing cpkPath, unlike
                // the other failure paths.
                reportError(PackageInstallTask.this, new InterruptedException("installPackage.onUnzipInterrupt"));
            }

            @Override
            public boolean isInterrupted() {
                // Reports the interrupt flag of the thread running the callback, which lets
                // PackageDownloader detect that the worker was interrupted.
                return Thread.currentThread().isInterrupted();
            }
        });
    }

}
