/*
 * Runnable posted to the main thread that passes a failure cause to the owning cleanup task's
 * listener.
 */
package com.cocos.runtime;

public class FailureNotifier implements Runnable {

    public final CacheCleanupTask owner;

    public final Throwable cause;

    public FailureNotifier(final CacheCleanupTask owner, final Throwable cause) {
        this.owner = owner;
        this.cause = cause;
    }

    @Override
    public void run() {
        owner.listener.onFailure(cause);
    }

}
