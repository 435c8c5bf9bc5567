/*
 * Runs the connection listener's onStream callback for one stream as a named task; if the listener
 * throws IOException, the failure is logged and the stream is closed with a protocol error.
 */
package com.cocos.runtime;

import java.io.IOException;

/**
 * 流通知任务
 */
public class StreamNotifyTask extends NamedRunnable {
    public final Http2Connection.ConnectionReader connectionRef;
    public final Http2Stream stream;

    public StreamNotifyTask(Http2Connection.ConnectionReader connectionRef, String format,
                     Object[] args, Http2Stream stream) {
        super(format, args);
        this.connectionRef = connectionRef;
        this.stream = stream;
    }

    @Override
    public void execute() {
        try {
            connectionRef.connection.listener.onStream(stream);
        } catch (IOException e) {
            TlsPlatform.logger.log(4,
                    "Http2Connection.Listener failure for " + connectionRef.connection.connectionName, e);
            try {
                // A failure while closing is ignored because the task has no further way to report
                // it.
                stream.close(ErrorCode.PROTOCOL_ERROR);
            } catch (IOException ignored) {
            }
        }
    }
}
