/*
 * Task whose cancel resets stream streamId on connection with ErrorCode.CANCEL, then removes its
 * pushRequests entry while holding the connection lock. An IOException from the reset is swallowed
 * and skips the removal; other exceptions propagate.
 */
package com.cocos.runtime;

import java.io.IOException;
import java.util.List;

public class StreamResetTask extends NamedRunnable {

    public final Http2Connection connection;
    public final int streamId;

    public StreamResetTask(Http2Connection connection, String name, Object[] objects, int streamId, List requestHeaders, boolean finished) {
        super(name, objects);
        this.connection = connection;
        this.streamId = streamId;
    }

    @Override
    public void cancel() {
        try {
            this.connection.writer.resetStream(streamId, ErrorCode.CANCEL);
            synchronized (connection) {
                connection.pushRequests.remove(streamId);
            }
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
        }
    }
}
