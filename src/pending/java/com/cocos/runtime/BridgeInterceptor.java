package com.cocos.runtime;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.logging.Logger;

/**
 * Writes the request to the server and reads the response from it.
 */
public final class BridgeInterceptor implements Interceptor {
    public final boolean forWebSocket;

    public BridgeInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        RealChain realChain = (RealChain) chain;
        HttpCodec httpCodec = realChain.httpCodec;
        StreamHolder streamHolder = realChain.streamHolder;
        Connection connection = realChain.connection;
        Request2 request = realChain.request;

        // Taken before the headers are written and reported as sentRequestAtMillis.
        long sendRequestMillis = System.currentTimeMillis();


        /*
         * write request headers
         */
        httpCodec.writeRequestHeaders(request);

        Response2.Builder responseBuilder = null;

        /*
         * prepare and write request Body
         */
        if (FileUtils.permitsRequestBody(request.method) && request.body != null) {
            // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
            // Continue" response before transmitting the request body. If we don't get that, return
            // what we did get (such as a 4xx response) without ever transmitting the request body.
            if ("100-continue".equalsIgnoreCase(request.headers.get("Expect"))) {
                httpCodec.finishRequest();
                responseBuilder = httpCodec.readResponseHeaders(true);
            }

            // A non-null builder means the server answered the 100-continue wait with a final
            // response, so the body is never sent.
            if (responseBuilder == null) {
                long contentLength = request.body.contentLength();

                CountingSink requestBodyOut = new CountingSink(httpCodec.createRequestBody(request, contentLength));

                Logger logger = SocketLog.logger;
                // The body is written through a counting sink. close() ends the request body.
                request.body.writeTo(requestBodyOut);
                requestBodyOut.close();

            } else if (!connection.isMultiplexed()) {
                // The unsent body leaves this non-multiplexed connection in an unknown state, so
                // no new streams may use it.
                streamHolder.noNewStreams();
            }
        }

        /*
         * finish writing request and read response headers
         */
        httpCodec.flushRequest();

        if (responseBuilder == null) {
            responseBuilder = httpCodec.readResponseHeaders(false);
        }

        responseBuilder.request = request;
        Connection streamConnection;
        // The stream holder's connection is read under its lock.
        synchronized (streamHolder) {
            streamConnection = streamHolder.connection;
        }
        responseBuilder.handshake = streamConnection.handshake;
        responseBuilder.sentRequestAtMillis = sendRequestMillis;
        responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();

        Response2 response = responseBuilder.build();

        int code = response.code;
        // An unsolicited 100 Continue: the next header block holds the real response.
        if (code == 100) {
            responseBuilder = httpCodec.readResponseHeaders(false);
            responseBuilder.request = request;
            synchronized (streamHolder) {
                streamConnection = streamHolder.connection;
            }
            responseBuilder.handshake = streamConnection.handshake;
            responseBuilder.sentRequestAtMillis = sendRequestMillis;
            responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
            response = responseBuilder.build();

            code = response.code;
        }


        /*
         * read response Body
         */
        if (forWebSocket && code == 101) {
            Response2.Builder builder = new Response2.Builder(response);
            builder.body = ErrorFactory.emptyResponseBody;
            response = builder.build();
        } else {
            Response2.Builder builder = new Response2.Builder(response);
            builder.body = httpCodec.openResponseBody(response);
            response = builder.build();
        }

        // "Connection: close" on either the request or the response stops reuse of this
        // connection.
        if ("close".equalsIgnoreCase(response.request.headers.get("Connection")) || "close".equalsIgnoreCase(response.headers.get("Connection"))) {
            streamHolder.noNewStreams();
        }
        // 204 and 205 responses must not carry a body. A positive Content-Length is rejected.
        if ((code == 204 || code == 205) && response.body.contentLength() > 0) {
            throw new ProtocolException(
                    "HTTP " + code + " had non-zero Content-Length: " + response.body.contentLength());
        }

        return response;
    }

    /**
     * Observes the bytes sent to an Sink.
     */
    public static final class CountingSink extends ForwardingSink {
        public long bytesWritten;

        public CountingSink(Sink sink) {
            super(sink);
        }

        @Override
        public void write(Buffer2 source, long byteCount) {
            delegate.write(source, byteCount);
            bytesWritten += byteCount;
        }
    }
}
