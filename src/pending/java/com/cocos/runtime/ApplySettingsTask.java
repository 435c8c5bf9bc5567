/*
 * Merges a peer's settings into the connection's okHttpSettings and sends them through the
 * writer's applyAndAckSettings. It then shifts the writeWindow of each stream in a snapshot by the
 * change in the value getValue() reports. The writer lock is taken before the connection lock.
 * Streams are locked one at a time, only after both of those locks are released. A SettingsAckTask
 * always goes to the callback executor last.
 */
package com.cocos.runtime;

import java.io.IOException;

/**
 * Processes an incoming map of settings.
 */
public class ApplySettingsTask extends NamedRunnable {
    public final Http2Connection.ConnectionReader reader;
    public final IndexedIntMask peerSettings;

    public ApplySettingsTask(Http2Connection.ConnectionReader reader, String format,
                             Object[] args, boolean clearPrevious, IndexedIntMask peerSettings) {
        super(format, args);

        this.reader = reader;
        this.peerSettings = peerSettings;
    }

    @Override
    public void execute() {
        long delta = 0;
        Http2Connection.ConnectionReader reader = this.reader;
        IndexedIntMask peerSettings = this.peerSettings;
        Http2Stream[] streamsToNotify = null;
        synchronized(reader.connection.writer) {
            synchronized (reader.connection) {
                int priorWriteWindowSize = reader.connection.okHttpSettings.getValue();
                IndexedIntMask combinedSettings = reader.connection.okHttpSettings;
                // Copy every setting that is flagged in the incoming settings.
                for (int i = 0; i < 10; i++) {
                    boolean exists = ((1 << i) & peerSettings.flags) != 0;
                    if (exists) combinedSettings.setValue(i, peerSettings.values[i]);
                }

                int newPeerBufferSize = reader.connection.okHttpSettings.getValue();
                // A new value of -1 is ignored; otherwise delta is new minus prior, so a prior
                // 65535 and a new 131070 give +65535.
                if (newPeerBufferSize != -1 && newPeerBufferSize != priorWriteWindowSize) {
                    delta = newPeerBufferSize - priorWriteWindowSize;
                    if (!reader.connection.streams.isEmpty()) {
                        // The streams are copied so they can be updated after the connection lock
                        // is released.
                        streamsToNotify = reader.connection.streams.values().toArray(
                                new Http2Stream[reader.connection.streams.size()]);
                    }
                }
            }
            try {
                reader.connection.writer.applyAndAckSettings(reader.connection.okHttpSettings);
            } catch (IOException e) {
                // If the send fails, the whole connection fails, but the stream updates and the
                // ack task below still run.
                Http2Connection.failConnection(reader.connection);
            }
        }

        if (streamsToNotify != null) {
            for (Http2Stream stream : streamsToNotify) {
                synchronized (stream) {
                    stream.writeWindow += delta;
                    // Waiters are woken only when the window grew; a shrink just lowers
                    // writeWindow.
                    if (delta > 0) stream.notifyAll();
                }
            }
        }

        Http2Connection.callbackExecutor.execute(new SettingsAckTask(reader,
                "OkHttp %s settings", reader.connection.hostname));
    }
}
