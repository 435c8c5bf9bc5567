package com.cocos.runtime;

import android.util.Log;

import java.util.InputMismatchException;

public class DownloadCallback implements DownloadListener {

    public final CoreDownloader.CoreDownloadTask owner;
    public final String fileName;
    public final String savePath;
    public final String expectedHash;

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
        // same file is requested again with a fresh callback; there is no retry limit here, so
        // content that never matches loops indefinitely.
        if (error instanceof InputMismatchException) {
            // Mismatched content: start the same download again.
            CoreDownloader.CoreDownloadTask task = owner;
            task.core.downloader.download("rt_core_download", fileName, savePath, expectedHash, new DownloadCallback(task, fileName, savePath, expectedHash));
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
