/*
 * Buffering Sink2 that collects writes in its own Buffer2 and forwards them to the wrapped Sink.
 * Every write method rejects use after close, appends to the buffer, then passes on only whole
 * segments, so a partial tail stays buffered until emit, flush or close. emit pushes everything
 * without flushing, flush pushes everything and flushes the wrapped sink, and close pushes, closes
 * the sink and marks itself closed.
 */
package com.cocos.runtime;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Objects;

public final class GzipSink implements Sink2
{
    public final Sink sink;
    public final Buffer2 buffer;
    /**
     * Set once close runs, even if writing to or closing the wrapped sink failed; after that,
     * every write and emit method throws IllegalStateException.
     */
    public boolean closed;


    @Override
    public Sink2 write3(ByteString byteString) {
        if(this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.appendByteString(byteString);
            return this.emitCompleteSegments();
        }
    }

    @Override
    public Sink2 writeUtf8(String string) {
        if(this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.appendString(string);
            return this.emitCompleteSegments();
        }
    }

    @Override
    public Sink2 write5(byte[] source) {
        if(this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.appendBytes(source);
            return this.emitCompleteSegments();
        }
    }

    @Override
    public Sink2 write4(byte[] source, int offset, int byteCount) {
        if(this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.appendBytes(source, offset, byteCount);
            return this.emitCompleteSegments();
        }
    }

    @Override
    public Sink2 writeByte(int value) {
        if(this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.appendByte(value);
            return this.emitCompleteSegments();
        }
    }

    @Override
    public Sink2 writeShort(int value) {
        if(this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.appendShort(value);
            return this.emitCompleteSegments();
        }
    }

    @Override
    public Sink2 writeInt(int value) {
        if(this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.appendInt(value);
            return this.emitCompleteSegments();
        }
    }

    /**
     * Passes the value through Util2.reverseBytesInt before the same appendInt that writeInt uses,
     * so the two differ only by that transform.
     */
    @Override
    public Sink2 writeIntLe(int value) {
        if(this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.appendInt(Util2.reverseBytesInt(value));
            return this.emitCompleteSegments();
        }
    }

    @Override
    public Sink2 writeLong(long value) {
        if(this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.appendLong(value);
            return this.emitCompleteSegments();
        }
    }

    @Override
    public Sink2 writeDecimalLong(long value) {
        if(this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.appendDecimalLong(value);
            return this.emitCompleteSegments();
        }
    }

    /**
     * Forwards all buffered bytes, including an incomplete last segment, but does not call flush
     * on the wrapped sink.
     */
    @Override
    public Sink2 emit() {
        if(this.closed) {
            throw new IllegalStateException("closed");
        } else {
            long size = this.buffer.size;
            if(size > 0L) {
                this.sink.write2(this.buffer, size);
            }

            return this;
        }
    }

    /**
     * Forwards only the byte count that completeSegmentByteCount reports; when no segment is
     * complete, the wrapped sink is not called.
     */
    @Override
    public Sink2 emitCompleteSegments() {
        if(this.closed) {
            throw new IllegalStateException("closed");
        } else {
            long byteCount = this.buffer.completeSegmentByteCount();
            if(byteCount > 0L) {
                this.sink.write2(this.buffer, byteCount);
            }

            return this;
        }
    }

    @Override
    public Buffer2 buffer2() {
        return this.buffer;
    }

    /**
     * Returns the count reported by buffer.write, not the number of bytes that reached the wrapped
     * sink.
     */
    @Override
    public int write(ByteBuffer byteBuffer) {
        if (closed)
            throw new IllegalStateException("closed");
        int written = buffer.write(byteBuffer);
        emitCompleteSegments();
        return written;
    }

    @Override
    public void write2(Buffer2 byteBuffer2, long byteCount) {
        if (closed)
            throw new IllegalStateException("closed");
        buffer.write2(byteBuffer2, byteCount);
        emitCompleteSegments();
    }

    @Override
    public void flush() {
        if (closed)
            throw new IllegalStateException("closed");
        long size = buffer.size;
        if (size > 0L)
            sink.write2(buffer, size);
        sink.flush();
    }

    @Override
    public boolean isOpen() {
        return !closed;
    }

    /**
     * A second call does nothing. The wrapped sink is closed even if the final write throws, and
     * when both steps fail, the first throwable is the one rethrown, unchecked, after closed is
     * set.
     */
    @Override
    public void close() {
        if(!this.closed) {
            Throwable thrown = null;

            try {
                long size = this.buffer.size;
                if(size > 0L) {
                    this.sink.write2(this.buffer, size);
                }
            } catch (Throwable e) {
                thrown = e;
            }

            try {
                this.sink.close();
            } catch (Throwable e) {
                if(thrown == null) {
                    thrown = e;
                }
            }

            this.closed = true;
            if(thrown != null) {
                Charset charset = Util2.CHARSET;
                throw sneakyRethrow(thrown);
            }

        }
    }

    @Override
    public Timeout2 timeout() {
        return this.sink.timeout();
    }

    @Override
    public String toString() {
        return "buffer(" + this.sink + ")";
    }

    /**
     * Requires a Sources.ReadSource, since the cast throws ClassCastException otherwise. Reads up
     * to 8192 bytes at a time into the buffer until read returns -1, emitting complete segments
     * after each read. Returns the total read, 0 for an empty source, and leaves any partial tail
     * buffered.
     */
    @Override
    public long writeAll(Source source) {
        long totalBytesRead;
        long readCount;
        for (totalBytesRead = 0L; (readCount = ((Sources.ReadSource) source).read(this.buffer, 8192L)) != -1L; totalBytesRead += readCount) {
            this.emitCompleteSegments();
        }
        return totalBytesRead;
    }

    /**
     * The buffer is created before the null check, and a null sink throws NullPointerException
     * with the message sink == null.
     */
    public GzipSink(Sink sink) {
        this.buffer = new Buffer2();
        Objects.requireNonNull(sink, "sink == null");
        this.sink = sink;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked at run time and the original throwable
        // propagates as is; the RuntimeException return type lets callers write throw, though no
        // value is ever returned.
        throw (T) thrown;
    }
}
