/*
 * Runnable that forwards a download task's byte progress to native code, but only while the
 * listener's client still holds a nonzero native handle; the check and the native call both run
 * under the client's lock.
 */
package com.cocos.runtime;

import com.cocos.game.DownloadClientJNI;

public class DownloadProgressTask implements Runnable {
    public final DownloadManager.DownloadTask task;
    public final long totalBytes;
    public final long bytesDone;

    /**
     * Takes bytesDone before totalBytes, the reverse of the field order.
     */
    public DownloadProgressTask(DownloadManager.DownloadTask task, long bytesDone, long totalBytes) {
        this.task = task;
        this.bytesDone = bytesDone;
        this.totalBytes = totalBytes;
    }

    @Override
    public void run() {
        DownloadManager.DownloadListener listener = this.task.listener;
        long bytesDone = this.bytesDone;
        long totalBytes = this.totalBytes;
        // The task's listener must be a TaskListener, or this cast throws ClassCastException.
        DownloadClientJNI.TaskListener taskListener = (DownloadClientJNI.TaskListener) listener;
        synchronized (taskListener.client) {
            // only report while the native handle is set
            if (taskListener.client.nativeHandle != 0L) {
                String message = taskListener.name + " download progress " + bytesDone + "/" + totalBytes;
                DownloadClientJNI.nativeOnDownloadProgress(taskListener.client.nativeHandle, taskListener.taskId, bytesDone, totalBytes);
            }
        }
    }
}
