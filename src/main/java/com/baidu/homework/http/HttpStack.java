/*
 * Stateless and abstract; subclasses supply the transport. The url argument can differ from the
 * request's own URL, so it is the address to connect to. additionalHeaders come on top of the
 * request's own headers. IOException and AuthFailureError pass failures to the caller.
 */
package com.baidu.homework.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpResponse;

import java.io.IOException;
import java.util.Map;

/**
 * The HTTP client that the app's network config hands to the request queue
 * (HttpConfigProxy.getNetworkStack): it performs one Volley request, at the URL given (the request's
 * own after the URL rewriter), and returns the raw response.
 */
public abstract class HttpStack {
    public abstract HttpResponse executeRequest(Request<?> request, String url,
                                                Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError;
}
