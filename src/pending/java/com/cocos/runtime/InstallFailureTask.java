/*
 * Runnable that removes the package's entries from the installer's futures and tasks maps and then
 * reports the failure to the listener.
 */
package com.cocos.runtime;

public class InstallFailureTask implements Runnable {

    public final PackageInstallTask installer;
    public final Throwable cause;

    public InstallFailureTask(PackageInstallTask installer, Throwable cause) {
        this.installer = installer;
        this.cause = cause;
    }

    @Override
    public void run() {
        installer.futures.remove(installer.packageId);
        installer.tasks.remove(installer.packageId);
        // Passes cause.getCause(), not cause itself, so a cause with no inner exception reaches
        // the listener as null.
        installer.listener.onInstallFailure(cause.getCause());
    }
}
