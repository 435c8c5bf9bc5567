package com.cocos.runtime;

import android.util.Log;

import java.util.InputMismatchException;

public class DownloadCallback implements DownloadListener {

    public final CoreDownloader.CoreDownloadTask owner;
    public final String fileName;
    public final String savePath;
    public final String expectedHash;
    private boolean retried;

    public DownloadCallback(CoreDownloader.CoreDownloadTask task, String fileName, String savePath, String expectedHash) {
        owner = task;
        this.fileName = fileName;
        this.savePath = savePath;
        this.expectedHash = expectedHash;
    }


    @Override
    public void onStart(String url) {
    }

    @Override
    public void onProgress(String url, long downloaded, long expected) {
    }

    @Override
    public void onFailure(String url, Throwable error) {
        // An InputMismatchException means the fetched content did not match expectedHash, so the
        // same file is requested again once with a fresh callback; a second mismatch is
        // reported as an error.
        if (error instanceof InputMismatchException && !retried) {
            // Mismatched content: start the same download again.
            CoreDownloader.CoreDownloadTask task = owner;
            DownloadCallback retry = new DownloadCallback(task, fileName, savePath, expectedHash);
            retry.retried = true;
            task.core.downloader.download("rt_core_download", fileName, savePath, expectedHash, retry);
        } else {
            // Any other failure is reported once against the owning task's url and ends this
            // download.
            CoreDownloader core = owner.core;
            CoreDownloader.notifyError(core, owner.url, error);
        }

    }

    @Override
    public void onSuccess(String url, String path) {
        // Hands the saved file back to the owning task, which continues from that path.
        owner.startDownload(path);
    }

    @Override
    public void onRetry(String url, int times) {
        Log.w("rt_core_download", "onDownloadRetry detail.json");
    }
}
