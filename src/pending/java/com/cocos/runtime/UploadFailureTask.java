/*
 * Finishes a failed upload on the thread of the manager's mainHandler, where
 * UploadTask.reportError posts it. It drops the task from runningFutures and activeTasks and
 * starts the next queued task before handing the code and message to the listener, so a free slot
 * is taken even if the callback throws.
 */
package com.cocos.runtime;

import com.cocos.game.UploadClientJNI;

public class UploadFailureTask implements Runnable {
    public final int code;
    public final String message;
    public final UploadManager.UploadTask task;

    public UploadFailureTask(UploadManager.UploadTask task, int errorCode, String message) {
        this.task = task;
        this.code = errorCode;
        this.message = message;
    }

    public void run() {
        this.task.getManager().runningFutures.remove(this.task.identifier);
        this.task.getManager().activeTasks.remove(this.task.identifier);
        this.task.getManager().startNextTask();

        ((UploadClientJNI.UploadListener) this.task.callback).onFailure(this.code, this.message);
    }
}
