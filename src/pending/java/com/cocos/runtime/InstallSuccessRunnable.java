/*
 * Calls onInstallSuccess on the listener held by the given InstallListenerHolder when run.
 */
package com.cocos.runtime;

public class InstallSuccessRunnable implements Runnable {
    public final InstallListenerHolder installer;

    public InstallSuccessRunnable(InstallListenerHolder installer) {
        this.installer = installer;
    }

    @Override
    public void run() {
        installer.listener.onInstallSuccess();
    }
}
