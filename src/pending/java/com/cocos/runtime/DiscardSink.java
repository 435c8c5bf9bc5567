/*
 * Sink that drops written bytes by skipping them in the source buffer; flush and close do nothing,
 * and it returns Timeout.NONE.
 */
package com.cocos.runtime;

public final class DiscardSink implements Sink {
    @Override public void write(Buffer2 source, long byteCount) {
        source.skip(byteCount);
    }

    @Override public void flush() {
    }

    @Override public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override public void close() {
    }
}
