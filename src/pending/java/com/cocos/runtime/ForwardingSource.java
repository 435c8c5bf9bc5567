/*
 * Passes reads and timeout lookups straight to a wrapped source that must not be null, so a
 * subclass overrides only the calls it changes; toString shows the subclass name around the
 * delegate's own text.
 */
package com.cocos.runtime;

public abstract class ForwardingSource implements Source2 {
    public final Source2 delegate;

    public ForwardingSource(Source2 delegate) {
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        return delegate.read(sink, byteCount);
    }

    @Override
    public Timeout2 timeout() {
        return delegate.timeout();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
