/*
 * Handles the result of a WebSocket handshake call. onResponse checks the response, then takes
 * over the call's connection for framed traffic, while onFailure passes errors to the socket.
 * After a valid response it stops new streams on the holder, wraps the connection's source and
 * sink in FrameStreams and calls the listener's onOpen. It then starts the reader and writer under
 * a name built from the redacted URL, clears the read timeout and runs the read loop on the
 * calling thread.
 */
package com.cocos.runtime;

import java.io.IOException;
import java.net.ProtocolException;

public class WebSocketResponseHandler implements Marker {
    public final RealWebSocket webSocket;
    public final Request2 autoCall;

    public WebSocketResponseHandler(RealWebSocket webSocket, Request2 autoCall) {
        this.webSocket = webSocket;
        this.autoCall = autoCall;
    }

    @Override
    public void onResponse(DnsResolver handle, Response2 response) {
        try {
            webSocket.checkResponse(response);
        } catch (ProtocolException e) {
            // A rejected handshake fails the socket with the response, closes that response and
            // returns before the connection is touched.
            webSocket.failWebSocket(e, response);
            ErrorFactory.closeQuietly(response);
            return;
        }

        RealWebSocketHandle entry = (RealWebSocketHandle) handle;
        StreamHolder streams = entry.retryHandler.streamHolder;
        streams.noNewStreams();
        Connection connection;
        // The connection field is read under the holder's lock.
        synchronized (streams) {
            connection = streams.connection;
        }
        FrameStreams socketStreams = new FrameStreams(true, connection.source, connection.sink, streams);

        try {
            webSocket.listener.onOpen(webSocket, response);
            String name = "OkHttp WebSocket " + autoCall.url.redact();
            webSocket.initReaderAndWriter(name, socketStreams);
            synchronized (streams) {
                connection = streams.connection;
            }
            // Zero turns off the read timeout, so loopReader can wait for frames without limit.
            connection.socket.setSoTimeout(0);
            webSocket.loopReader();
        } catch (Exception e) {
            // Failures after the handshake, including from onOpen or the read loop, are reported
            // without a response.
            webSocket.failWebSocket(e, null);
        }
    }

    @Override
    public void onFailure(IOException e) {
        webSocket.failWebSocket(e, null);
    }
}
