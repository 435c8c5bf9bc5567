/*
 * Wraps a Source so each read runs inside the timeout: enter before the call, then finish with the
 * outcome in finally. When timeout.exit() returns true, an IOException is rethrown as
 * timeout.newTimeoutException wrapping it; otherwise it is rethrown unchanged. close follows the
 * same path without calling enter.
 */
package com.cocos.runtime;

import java.io.IOException;

public class TimeoutSource2 implements Source {
    public final Source delegate;
    public final Timeout timeout;

    public TimeoutSource2(Timeout timeout, Source source) {
        this.timeout = timeout;
        this.delegate = source;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        timeout.enter();
        boolean success = false;
        try {
            long result = delegate.read(sink, byteCount);
            success = true;
            return result;
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            // Any exception other than IOException was rethrown above, so this cast always holds.
            throw sneakyThrow(timeout.exit()
                    ? timeout.newTimeoutException((IOException) e)
                    : e);
        } finally {
            timeout.finish(success);
        }
    }

    @Override
    public void close() {
        boolean success = false;
        try {
            delegate.close();
            success = true;
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            throw sneakyThrow(timeout.exit()
                    ? timeout.newTimeoutException((IOException) e)
                    : e);
        } finally {
            timeout.finish(success);
        }
    }

    @Override
    public Timeout2 timeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "AsyncTimeout.source(" + delegate + ")";
    }

    // rethrows a checked exception from a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the Throwable is thrown as is; the RuntimeException return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
