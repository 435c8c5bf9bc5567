/*
 * Timeout that forwards every query, setter and check to a wrapped delegate held in a public
 * field.
 */
package com.cocos.runtime;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class DelegatingTimeout extends Timeout2 {
    public Timeout2 delegate;

    public DelegatingTimeout(Timeout2 delegate) {
        // A null delegate is rejected here; later reassignment of the public field is not checked.
        if (delegate == null) {
            throw new IllegalArgumentException("delegate == null");
        } else {
            this.delegate = delegate;
        }
    }

    @Override
    public long timeoutNanos() {
        return this.delegate.timeoutNanos();
    }

    /**
     * Setters return the delegate's result, not this wrapper, so chained calls continue on the
     * delegate directly.
     */
    @Override
    public Timeout2 timeout(long timeout) {
        return this.delegate.timeout(timeout);
    }

    @Override
    public Timeout2 timeout(long timeout, TimeUnit unit) {
        return this.delegate.timeout(timeout, unit);
    }

    @Override
    public boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override
    public long deadlineNanoTime() {
        return this.delegate.deadlineNanoTime();
    }

    @Override
    public Timeout2 clearDeadline() {
        return this.delegate.clearDeadline();
    }

    @Override
    public Timeout2 clearTimeout() {
        return this.delegate.clearTimeout();
    }

    @Override
    public void throwIfReached() throws InterruptedIOException {
        this.delegate.throwIfReached();
    }
}
