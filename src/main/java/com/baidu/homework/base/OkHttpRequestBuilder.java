/*
 * Translates one Volley request into an OkHttp call and runs it synchronously on the calling
 * thread. It then turns the OkHttp response back into Volley's HttpResponse. The client given to
 * the constructor is the base, and each call derives a client with the request's own timeouts.
 */
package com.baidu.homework.base;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpResponse;
import com.baidu.homework.http.RequestBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the app's Volley requests through an OkHttp client, with the request's method, headers,
 * body and timeout.
 */
public class OkHttpRequestBuilder extends RequestBuilder {
    private final OkHttpClient client;

    public OkHttpRequestBuilder(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, String url,
                                       Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // The extra headers go in first and the request's own headers override them; if both set
        // "User-Agent", the request's value is sent. Keys are compared case-sensitively here.
        Map<String, String> headers = new HashMap<>(additionalHeaders);
        headers.putAll(request.getHeaders());
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        RequestBody requestBody = body == null ? null
                : RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
        switch (request.getMethod()) {
            case Request.Method.POST:
                // OkHttp rejects a POST or PUT without a body, so an empty body stands in; a
                // DELETE may go without one.
                builder.post(requestBody == null ? RequestBody.create(null, new byte[0]) : requestBody);
                break;
            case Request.Method.PUT:
                builder.put(requestBody == null ? RequestBody.create(null, new byte[0]) : requestBody);
                break;
            case Request.Method.DELETE:
                builder.delete(requestBody);
                break;
            default:
                builder.get();
        }
        int timeout = request.getTimeoutMs();
        // newBuilder shares the base client's connection pool and dispatcher, so the per-request
        // copy is cheap. A 2500 ms timeout, for example, applies to both connecting and reading.
        OkHttpClient call = client.newBuilder().connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS).build();
        Response response = call.newCall(builder.build()).execute();
        List<Header> responseHeaders = new ArrayList<>();
        // A header that is repeated in the response, such as Set-Cookie, becomes one Header per
        // value.
        for (String name : response.headers().names()) {
            for (String value : response.headers(name)) {
                responseHeaders.add(new Header(name, value));
            }
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return new HttpResponse(response.code(), responseHeaders);
        }
        // The body stream is handed on unread, for the caller to consume and close. contentLength
        // is -1 when the length is unknown.
        return new HttpResponse(response.code(), responseHeaders, (int) responseBody.contentLength(),
                responseBody.byteStream());
    }
}
