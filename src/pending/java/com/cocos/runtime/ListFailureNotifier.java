/*
 * Runnable that, when run, passes a stored error to owner.listener.onListFailure, so the failure
 * is reported on whatever thread executes it.
 */
package com.cocos.runtime;

public class ListFailureNotifier implements Runnable {
    public final PluginListDispatcher owner;
    public final Throwable error;

    public ListFailureNotifier(PluginListDispatcher owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.listener.onListFailure(error);
    }
}
