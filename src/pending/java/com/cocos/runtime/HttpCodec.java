/*
 * Operations for one HTTP exchange, used in this order: write the request headers, optionally
 * stream a body through createRequestBody, flush or finish the request, read the response headers,
 * then open the response body.
 */
package com.cocos.runtime;

import java.io.IOException;
import java.net.ProtocolException;

public interface HttpCodec {
    Response2.Builder readResponseHeaders(boolean expectContinue) throws TimingReporter, ProtocolException;

    Sink createRequestBody(Request2 request, long contentLength);

    void finishRequest();

    void writeRequestHeaders(Request2 request) throws IOException;

    void flushRequest();

    void cancel();

    ResponseBody2 openResponseBody(Response2 response);
}
