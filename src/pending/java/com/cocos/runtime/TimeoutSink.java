/*
 * Wraps a Sink so every write chunk, close and flush runs between timeout.enter and
 * timeout.exitOrThrow. When the wrapped call throws an IOException, timeout.exit decides whether
 * it surfaces as a timeout exception or as itself. write breaks a large byteCount into chunks of
 * whole segments, so the timeout applies to each chunk rather than to the whole transfer. Checked
 * exceptions escape the undeclared methods through sneakyThrow.
 */
package com.cocos.runtime;

import java.io.IOException;

public class TimeoutSink implements Sink
{
    public final Timeout timeout;
    public final Sink sink;

    public TimeoutSink(Timeout timeout, Sink sink)
    {
        this.timeout = timeout;
        this.sink = sink;
    }

    @Override
    public void write(Buffer2 source, long byteCount)
    {
        try
        {
            // byteCount is checked against source.size before any segment is walked.
            Util2.checkOffsetAndCount(source.size, 0L, byteCount);
            for (; ; )
            {
                if (byteCount <= 0L)
                    return;
                // sum whole segments up to 64 KiB, capped at byteCount
                long toWrite = 0L;
                Segment segment = source.head;
                // The walk stops once the total reaches 65536, so a chunk can pass 64 KiB by part
                // of a segment; with 8192-byte segments and byteCount 100000, the first chunk is
                // 65536 and the second is capped at 34464.
                while (toWrite < 65536L)
                {
                    toWrite += segment.limit - segment.pos;
                    if (toWrite >= byteCount)
                    {
                        toWrite = byteCount;
                        break;
                    }
                    segment = segment.next;
                }
                this.timeout.enter();
                // Set only after the write returns, so exitOrThrow learns whether the call
                // completed.
                boolean throwOnTimeout = false;
                try
                {
                    // the sink does not declare IOException; this lets the catch compile
                    if (false)
                        throw (IOException) null;
                    this.sink.write(source, toWrite);
                    // byteCount shrinks only for chunks the sink accepted.
                    byteCount -= toWrite;
                    throwOnTimeout = true;
                }
                catch (IOException e)
                {
                    // exit returning true marks a timeout, so the IOException is wrapped;
                    // otherwise it is rethrown as is.
                    throw this.timeout.exit() ? this.timeout.newTimeoutException(e) : e;
                }
                finally
                {
                    this.timeout.exitOrThrow(throwOnTimeout);
                }
            }
        }
        catch (Throwable undeclared)
        {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void close()
    {
        try
        {
            // close gets the same enter, exit and wrap sequence as each write chunk.
            this.timeout.enter();
            boolean throwOnTimeout = false;
            try
            {
                // the sink does not declare IOException; this lets the catch compile
                if (false)
                    throw (IOException) null;
                this.sink.close();
                throwOnTimeout = true;
            }
            catch (IOException e)
            {
                throw this.timeout.exit() ? this.timeout.newTimeoutException(e) : e;
            }
            finally
            {
                this.timeout.exitOrThrow(throwOnTimeout);
            }
        }
        catch (Throwable undeclared)
        {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void flush()
    {
        try
        {
            // flush follows the same timed pattern as close.
            this.timeout.enter();
            boolean throwOnTimeout = false;
            try
            {
                // the sink does not declare IOException; this lets the catch compile
                if (false)
                    throw (IOException) null;
                this.sink.flush();
                throwOnTimeout = true;
            }
            catch (IOException e)
            {
                throw this.timeout.exit() ? this.timeout.newTimeoutException(e) : e;
            }
            finally
            {
                this.timeout.exitOrThrow(throwOnTimeout);
            }
        }
        catch (Throwable undeclared)
        {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public BaseTimeout timeout()
    {
        return this.timeout;
    }

    @Override
    public String toString()
    {
        return "AsyncTimeout.sink(" + this.sink + ")";
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
