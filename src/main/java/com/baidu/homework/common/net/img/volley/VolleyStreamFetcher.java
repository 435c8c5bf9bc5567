/*
 * Bridges Glide's fetch of a remote image onto a Volley RequestQueue. loadData builds a request
 * through the factory (ImageRequest by default) with the URL, the GlideUrl headers and a mapped
 * priority, then queues it. The request answers Glide's callback itself from Volley's network
 * thread, with the body wrapped in a ByteArrayInputStream or with the Volley error. The request
 * field links loadData to cancel, so cancel only has an effect after loadData.
 */
package com.baidu.homework.common.net.img.volley;

import androidx.annotation.NonNull;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

/**
 * Fetches one image url for Glide through the app's Volley queue and hands over the bytes as a
 * stream.
 */
public class VolleyStreamFetcher implements DataFetcher<InputStream> {
    /**
     * The default factory; passing another ImageRequestFactory lets a caller put a different
     * Request<byte[]> in its place, which then carries the callback.
     */
    public static final ImageRequestFactory DEFAULT_REQUEST_FACTORY = new ImageRequestFactory() {
        @Override
        public Request<byte[]> createRequest(String url, DataFetcher.DataCallback<? super InputStream> cb,
                                             Request.Priority priority, Map<String, String> requestHeaders) {
            return new ImageRequest(url, cb, priority, requestHeaders);
        }
    };

    private final RequestQueue requestQueue;
    private final GlideUrl url;
    private final ImageRequestFactory requestFactory;
    /**
     * Null until loadData runs, so a cancel before that does nothing.
     */
    private Request<byte[]> request;

    public VolleyStreamFetcher(RequestQueue requestQueue, GlideUrl url, ImageRequestFactory requestFactory) {
        this.requestQueue = requestQueue;
        this.url = url;
        this.requestFactory = requestFactory;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        request = requestFactory.createRequest(url.toStringUrl(), callback, volleyPriority(priority), url.getHeaders());
        requestQueue.add(request);
    }

    /**
     * Glide's NORMAL, and any value without its own case, maps to Volley's NORMAL.
     */
    private static Request.Priority volleyPriority(Priority priority) {
        switch (priority) {
            case LOW:
                return Request.Priority.LOW;
            case HIGH:
                return Request.Priority.HIGH;
            case IMMEDIATE:
                return Request.Priority.IMMEDIATE;
            default:
                return Request.Priority.NORMAL;
        }
    }

    /**
     * Nothing to release: the data is a ByteArrayInputStream over bytes already in memory.
     */
    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
        if (request != null) {
            // ImageRequest checks isCanceled before each callback, so after this Glide hears
            // neither success nor failure from the request.
            request.cancel();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    /**
     * A GET of the image bytes whose answer goes straight to Glide's callback, on the network
     * thread.
     */
    private static class ImageRequest extends Request<byte[]> {
        private final DataCallback<? super InputStream> callback;
        private final Priority priority;
        private final Map<String, String> headers;

        ImageRequest(String url, DataCallback<? super InputStream> callback, Priority priority,
                     Map<String, String> headers) {
            // No error listener is given; failures reach Glide through parseNetworkError instead.
            super(Method.GET, url, null);
            this.callback = callback;
            this.priority = priority;
            this.headers = headers;
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        @Override
        public Priority getPriority() {
            return priority;
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            // The bytes are handed over here, on the network thread, rather than in
            // deliverResponse, so Glide never waits for Volley's main-thread delivery.
            if (!isCanceled()) {
                callback.onDataReady(new ByteArrayInputStream(response.data));
            }
            // Still returns success with the parsed cache headers, so Volley can cache the body.
            return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected VolleyError parseNetworkError(VolleyError volleyError) {
            if (!isCanceled()) {
                callback.onLoadFailed(volleyError);
            }
            return super.parseNetworkError(volleyError);
        }

        /**
         * Left empty because the callback was already called in parseNetworkResponse.
         */
        @Override
        protected void deliverResponse(byte[] response) {
        }
    }
}
