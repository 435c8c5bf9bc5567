/*
 * Tracks one file of a multi-file core download task and reports progress, completion and errors
 * through the task's owner. Each listener writes its file's byte count into the task's shared
 * pendingFiles map under its key. Progress sums that map with the task's finished downloadedSize.
 * Completion moves the file's bytes into downloadedSize and reports the task done once the map is
 * empty. Every report is posted to the owner's mainHandler, and a first InputMismatchException
 * restarts the file through the owner's downloader.
 */
package com.cocos.runtime;

import java.util.InputMismatchException;

public class CoreFileDownloadListener implements DownloadListener {

    public final String url;
    public final String key;
    public final String path;
    public final CoreDownloader.CoreDownloadTask task;
    /**
     * True only on a listener made for a restart, so each file gets at most one retry after an
     * input mismatch.
     */
    private boolean retried;

    /**
     * The task is shared by every file listener of the same download, so all of them read and
     * write its pendingFiles and downloadedSize.
     */
    public CoreFileDownloadListener(CoreDownloader.CoreDownloadTask task, String url, String key, String path) {
        this.task = task;
        this.url = url;
        this.key = key;
        this.path = path;
    }

    @Override
    public void onStart(String url) {
        String message = "onDownloadStart url=" + this.url;
    }

    @Override
    public void onRetry(String url, int retryNo) {
        String message = "onDownloadRetry retryNo=" + retryNo;
    }

    @Override
    public void onProgress(String url, long downloadSize, long totalSize) {
        String message = "onDownloadRetry downloadSize=" + downloadSize + " totalSize=" + totalSize;
        // The latest count replaces this file's previous one, so the sum below counts each file
        // once.
        task.pendingFiles.put(key, downloadSize);

        CoreDownloader.CoreDownloadTask currentTask = task;
        CoreDownloader owner = currentTask.owner;
        String taskUrl = currentTask.url;
        long downloadedSize = currentTask.downloadedSize;

        // Progress is finished bytes plus bytes of files still in flight, e.g. 300 done and
        // pending 50 and 20 gives 370.
        long curTotalSize = 0;
        for (long bytes : currentTask.pendingFiles.values()) {
            curTotalSize += bytes;
        }
        // The total comes from the task, not from this call's totalSize argument, so the reported
        // fraction covers the whole task.
        long totalSize2 = task.totalSize;
        // Posted to the main handler, so the progress callback runs on that handler's thread.
        owner.mainHandler.post(new ProgressTask(owner, taskUrl, downloadedSize + curTotalSize, totalSize2));
    }

    @Override
    public void onComplete(String url, String savePath) {
        // Moves this file's bytes from the pending map into the finished total.
        task.downloadedSize += task.pendingFiles.get(key);
        task.pendingFiles.remove(key);
        // A file that finishes while others are still in flight reports nothing.
        if (task.pendingFiles.isEmpty()) {
            // Last file done: the finished total is reset before completion is reported.
            task.downloadedSize = 0;
            CoreDownloader.CoreDownloadTask currentTask = task;
            CoreDownloader owner = currentTask.owner;
            String taskUrl = currentTask.url;
            String manifestJson = currentTask.manifestJson;
            owner.mainHandler.post(new CompleteCallback(owner, taskUrl, manifestJson));
        }
    }

    @Override
    public void onError(String url, Throwable cause) {
        // An InputMismatchException restarts the same download once with a new listener; a second
        // mismatch, like any other error, goes to the owner.
        if (cause instanceof InputMismatchException && !retried) {
            // The new listener keeps the same task and key, so the restarted file updates the same
            // pendingFiles entry.
            CoreFileDownloadListener retry = new CoreFileDownloadListener(task, this.url, key, path);
            retry.retried = true;
            task.owner.downloader.download("rt_core_download", this.url, path, key, retry);
        } else {
            CoreDownloader.notifyError(task.owner, task.url, cause);
        }
    }
}
