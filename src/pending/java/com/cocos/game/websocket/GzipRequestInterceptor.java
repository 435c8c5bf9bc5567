/*
 * Compresses request bodies with gzip before the request moves on down the interceptor chain. A
 * request without a body, or one that already has a Content-Encoding header, passes through
 * unchanged. Otherwise the request is rebuilt with Content-Encoding gzip and a body that
 * compresses the original while it is written.
 */
package com.cocos.game.websocket;

import com.cocos.runtime.BufferedSink;
import com.cocos.runtime.GzipSink;
import com.cocos.runtime.Interceptor;
import com.cocos.runtime.MediaType;
import com.cocos.runtime.RealChain;
import com.cocos.runtime.Request2;
import com.cocos.runtime.RequestBody;
import com.cocos.runtime.Response2;
import com.cocos.runtime.Sink2;

import java.io.FileNotFoundException;
import java.io.IOException;

public class GzipRequestInterceptor implements Interceptor {

    private RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return -1; // We don't know the compressed length in advance!
            }

            @Override
            public void writeTo(Sink2 sink) throws FileNotFoundException {
                // The original body writes into the gzip layer, which feeds a BufferedSink over
                // the transport sink. tmpS is closed only after the whole body has been written.
                BufferedSink gzipSink = new BufferedSink(sink);
                GzipSink tmpS = new GzipSink(gzipSink);
                body.writeTo(tmpS);
                tmpS.close();
            }
        };
    }

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        // The cast requires the chain to be a RealChain, whose request and connection fields are
        // read directly.
        RealChain interceptorChain = (RealChain) chain;
        Request2 originalRequest = interceptorChain.request;
        Request2 compressedRequest = null;
        if (originalRequest.body == null || originalRequest.headers.get("Content-Encoding") != null) {
            compressedRequest = originalRequest;
        } else {
            compressedRequest = new Request2.RequestBuilder(originalRequest)
                    .header("Content-Encoding", "gzip").method(originalRequest.method, gzip(originalRequest.body))
                    .build();
        }
        // Passes the same stream allocation, codec and connection along, so only the request
        // differs for the next step of the chain.
        return interceptorChain.proceed(compressedRequest, interceptorChain.streamAllocation, interceptorChain.httpCodec, interceptorChain.connection);
    }
}
