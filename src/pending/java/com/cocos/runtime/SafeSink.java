/*
 * Forwards writes, flush and close to another sink until the first IOException. That exception
 * sets failed and calls handleError. From then on, writes discard their bytes, and flush and close
 * do nothing. Other exceptions propagate and leave failed unset.
 */
package com.cocos.runtime;

import java.io.IOException;

public class SafeSink extends ForwardingSink {
    public boolean failed;

    public SafeSink(Sink sink) {
        super(sink);
    }

    @Override
    public void write(Buffer2 buffer2, long byteCount) {
        if (failed) {
            // Skipping consumes byteCount bytes from the source, as a successful write would, so
            // the caller's buffer still advances.
            buffer2.skip(byteCount);
            return;
        }
        try {
            this.delegate.write(buffer2, byteCount);
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            failed = true;
            handleError((IOException) e);
        }
    }

    public void handleError(IOException e) {
        throw null;
    }

    @Override
    public void flush() {
        if (failed) return;
        try {
            this.delegate.flush();
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            failed = true;
            handleError((IOException) e);
        }
    }

    @Override
    public void close() {
        if (failed) return;
        try {
            this.delegate.close();
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            failed = true;
            handleError((IOException) e);
        }
    }
}
