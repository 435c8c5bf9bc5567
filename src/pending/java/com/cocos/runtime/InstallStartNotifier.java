/*
 * Runnable that calls onInstallStart on the listener of the given InstallListenerHolder when run.
 */
package com.cocos.runtime;

public class InstallStartNotifier implements Runnable {

    public InstallStartNotifier(InstallListenerHolder task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.onInstallStart();
    }

    public final InstallListenerHolder task;
}
