/*
 * Interceptor that gets a healthy connection from the chain's stream holder, attaches a new codec
 * to it and passes the request to the next step of the chain.
 */
package com.cocos.runtime;

import java.io.IOException;

public final class ConnectInterceptor implements Interceptor {
    public final HttpClient client;

    public ConnectInterceptor(HttpClient client) {
        this.client = client;
    }

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        RealChain realChain = (RealChain) chain;
        Request2 request = realChain.request;
        StreamHolder streamHolder = realChain.streamHolder;

        // Requests other than GET get the more thorough health check.
        boolean doExtensiveHealthChecks = !request.method.equals("GET");
        HttpClient client = this.client;

        // proceed returns on the first pass that obtains a codec; only a failed health check
        // loops.
        while (true) {
            HttpCodec httpCodec1;
            try {
                Connection candidate = streamHolder.findConnection(realChain.connectTimeout, realChain.readTimeout,
                        realChain.writeTimeout, client.pingIntervalMillis, client.retryOnConnectionFailure);
                boolean isNewConnection;
                // A zero successCount on a connection that is not multiplexed marks it new; both
                // are read under the pool lock.
                synchronized (streamHolder.connectionPool) {
                    isNewConnection = candidate.successCount == 0 && !candidate.isMultiplexed();
                }

                // a fresh connection skips the health check
                if (!isNewConnection && !candidate.isHealthy(doExtensiveHealthChecks)) {
                    // A failed check bars this connection from new streams, and the next pass asks
                    // the holder for another.
                    streamHolder.noNewStreams();
                    continue;
                }
                httpCodec1 = candidate.newCodec(client, chain, streamHolder);
                synchronized (streamHolder.connectionPool) {
                    streamHolder.codec = httpCodec1;
                }
            } catch (IOException e) {
                // Any I/O failure while finding or preparing the connection is wrapped in
                // RouteException.
                throw new RouteException(e);
            }
            Connection connection;
            synchronized (streamHolder) {
                connection = streamHolder.connection;
            }
            return realChain.proceed(request, streamHolder, httpCodec1, connection);
        }
    }
}
