/*
 * Runnable that first removes the owner's own future through removeFuture, then reports the stored
 * error to the owner's listener.
 */
package com.cocos.runtime;

public class FailureDispatch implements Runnable {
    public final UserRemoveTask owner;
    public final Throwable error;

    public FailureDispatch(UserRemoveTask owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        UserRemoveTask.removeFuture(this.owner, this.owner.self);
        this.owner.listener.onFailure(this.error);
    }
}
