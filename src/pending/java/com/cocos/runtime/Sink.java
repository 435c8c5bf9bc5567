package com.cocos.runtime;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Overrides of flush and close drop IOException, so callers need no catch.
 */
public interface Sink extends Closeable, Flushable {
    /** Pushes {@code byteCount} bytes from {@code source} into this sink. */
    void write(Buffer2 source, long byteCount);

    @Override
    void flush();

    Timeout timeout();

    @Override
    void close();
}
