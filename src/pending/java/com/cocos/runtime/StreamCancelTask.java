/*
 * Named task that discards windowIncrement bytes from the buffer, sends a CANCEL reset for the
 * stream, then drops the stream id from pendingPushStreams while holding the connection's lock. An
 * IOException is silently ignored.
 */
package com.cocos.runtime;

import java.io.IOException;

public class StreamCancelTask extends NamedRunnable
{
    public final Http2Connection connection;
    public final Buffer2 buffer;
    public final int streamId;
    public final int windowIncrement;

    public StreamCancelTask(Http2Connection connection, String name, Object[] args, int streamId, Buffer2 buffer, int windowIncrement, boolean finished)
    {
        super(name, args);
        this.connection = connection;
        this.streamId = streamId;
        this.buffer = buffer;
        this.windowIncrement = windowIncrement;
    }

    @Override
    public void execute()
    {
        try
        {
            // none of the calls below declare IOException; this lets the catch compile
            if (false)
                throw (IOException) null;
            // checks the listener type; the listener itself is not called
            ((ConnectionListener) this.connection.pushObserver).getClass();
            // The stream's data is skipped before the reset is written.
            this.buffer.skip(this.windowIncrement);
            this.connection.writer.resetStream(this.streamId, ErrorCode.CANCEL);
            // Removal happens only after the reset write returns; if that write throws, the id
            // stays pending.
            synchronized (this.connection)
            {
                this.connection.pendingPushStreams.remove(this.streamId);
                return;
            }
        }
        catch (IOException e)
        {
        }
    }
}
