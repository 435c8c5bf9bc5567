/*
 * Delivers one stored progress value to the holder's install listener when run, so the callback
 * can be handed to another thread as a Runnable.
 */
package com.cocos.runtime;

public class InstallProgressNotifier implements Runnable{
    public final InstallListenerHolder installTask;
    public final float progress;

    public InstallProgressNotifier(InstallListenerHolder installTask, float progress) {
        this.installTask = installTask;
        this.progress = progress;
    }

    @Override
    public void run() {
        installTask.listener.onInstallProgress(progress);
    }
}
