/*
 * Wraps a ByteSource and copies every chunk it reads into sink, so the body is written out as it
 * is consumed. Reaching the end of the stream closes sink, while a read error or an early close
 * aborts the cache write handle. closed ensures at most one of these finishing steps runs.
 */
package com.cocos.runtime;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class TimeoutSource implements Source2 {
    public final Sink2 sink;
    public final ByteSource source;
    public final CacheWriteHandle timeoutCallback;
    public boolean closed;

    public TimeoutSource(ByteSource source1, CacheWriteHandle timeout, Sink2 sink) {
        source = source1;
        timeoutCallback = timeout;
        this.sink = sink;
    }

    @Override
    public long read(Buffer2 sinkBuffer, long byteCount) throws IOException {
        long bytesRead = 0;
        try {
            bytesRead = source.read(sinkBuffer, byteCount);
        } catch (IOException e) {
            if (!closed) {
                closed = true;
                ((DiskResponseCache.WriteHandle) timeoutCallback).abort();
            }
            throw e;
        }

        // -1 marks the end of the wrapped source.
        if (bytesRead == -1L) {
            if (!closed) {
                closed = true;
                sink.close();
            }
            return -1L;
        } else {
            // The bytes just read are the last bytesRead bytes of sinkBuffer. With size 150 after
            // a read of 50, the copy starts at offset 100.
            sinkBuffer.copyTo(sink.buffer(), sinkBuffer.size - bytesRead, bytesRead);
            sink.emitCompleteSegments();
            return bytesRead;
        }
    }

    @Override
    public Timeout2 timeout() {
        return source.timeout();
    }

    @Override
    public void close() throws IOException {
        // If discard returns true, closed stays false and the handle is not aborted.
        if (!closed && !ErrorFactory.discard(this, 100, TimeUnit.MILLISECONDS)) {
            closed = true;
            ((DiskResponseCache.WriteHandle) timeoutCallback).abort();
        }

        // The wrapped source is closed in every case.
        source.close();
    }
}
