/*
 * Runnable that, when run, passes the stored Throwable to the holder's listener through
 * onInstallFailure; the holder and the cause are fixed at construction.
 */
package com.cocos.runtime;

public class InstallFailureNotifier implements Runnable {
    public final InstallListenerHolder installer;
    public final Throwable cause;

    public InstallFailureNotifier(InstallListenerHolder installListenerHolder, Throwable throwable) {
        this.installer = installListenerHolder;
        this.cause = throwable;
    }

    @Override
    public void run() {
        installer.listener.onInstallFailure(cause);
    }
}
