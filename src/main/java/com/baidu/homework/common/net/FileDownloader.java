/*
 * Routes all traffic through one lazily built Volley RequestQueue. Its disk cache sits in the
 * app's cache folder, and its Network is a HybridHttpStack shared with the blocking string fetch.
 * Static helpers wrap each kind of call in a Request, tag it with the sending Context in add() and
 * queue it. File downloads go through FileRequest, which writes a temporary file and renames it.
 * ErrorListener converts Volley errors to NetError.
 */
package com.baidu.homework.common.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DownloadListener;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.json.ApiRequest;
import com.baidu.homework.common.net.json.HybridHttpStack;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's one way to the network, over a Volley request queue: API calls built from an
 * InputBase (request, post, upload), file downloads and plain string fetches. Requests are tagged
 * with the context that sends them, so cancel(context) drops them when a page closes.
 */
public class FileDownloader {
    /**
     * A token that page URLs carry ("token=..."); empty until the app sets one.
     */
    public static String token = "";

    /**
     * Built once by init() and kept for the life of the process; null until the first request or
     * init() call.
     */
    private static RequestQueue requestQueue;
    private static Network network;
    private static ResponseInterceptor responseInterceptor;
    /**
     * Only the instance methods need it; everything else is static.
     */
    private static FileDownloader instance;

    /**
     * Named base types that every method here accepts; Listener adds nothing over
     * DownloadSuccessListener.
     */
    public abstract static class DownloadSuccessListener<T> implements Response.Listener<T> {
    }

    public abstract static class Listener<T> extends DownloadSuccessListener<T> {
    }

    public abstract static class ErrorListener implements Response.ErrorListener {
        public abstract void onErrorResponse(NetError error);

        /**
         * Volley calls this overload. It converts the error once and hands it to the NetError
         * version that subclasses write.
         */
        @Override
        public void onErrorResponse(VolleyError error) {
            onErrorResponse(NetError.from(error));
        }
    }

    public static synchronized FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    /**
     * synchronized so that two first calls can't build two queues; start() launches Volley's cache
     * and network threads.
     */
    public static synchronized void init() {
        if (requestQueue == null) {
            Context context = AppContext.getContext();
            requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), getNetwork());
            requestQueue.start();
        }
    }

    public static RequestQueue getRequestQueue() {
        // Called on every access, which costs only a lock and a null check after the first time.
        init();
        return requestQueue;
    }

    /**
     * One Network serves both the queue and downloadString. It is built with the URL rewriter from
     * HttpConfigProxy.
     */
    private static synchronized Network getNetwork() {
        if (network == null) {
            network = new HybridHttpStack(HttpConfigProxy.getUrlRewriter());
        }
        return network;
    }

    public static void setResponseInterceptor(ResponseInterceptor interceptor) {
        responseInterceptor = interceptor;
    }

    public static ResponseInterceptor getResponseInterceptor() {
        return responseInterceptor;
    }

    /**
     * Adds a parameter that every request carries from now on.
     */
    public static void put(String key, String value) {
        NetCommonParams.put(key, value);
    }

    public static <T> Request<?> request(Context context, InputBase input, DownloadSuccessListener<T> listener,
                                         ErrorListener errorListener) {
        // Uses the same ApiRequest constructor as uploadFile, with the file key and the file left
        // null.
        return add(context, new ApiRequest<T>(input, null, null, null, listener, errorListener));
    }

    public static <T> Request<?> download(Context context, InputBase input, DownloadSuccessListener<T> listener,
                                          ErrorListener errorListener) {
        return request(context, input, listener, errorListener);
    }

    /**
     * Sends the input as a POST whatever its own method is.
     */
    public static <T> Request<?> post(Context context, InputBase input, DownloadSuccessListener<T> listener,
                                      ErrorListener errorListener) {
        return add(context, new PostRequest<T>(input, listener, errorListener));
    }

    public static <T> Request<?> uploadFile(Context context, InputBase input, String fileKey, File file,
                                            DownloadSuccessListener<T> listener, ErrorListener errorListener) {
        return add(context, new ApiRequest<T>(input, fileKey, file, null, listener, errorListener));
    }

    public static <T> Request<?> upload(Context context, InputBase input, String fileKey, File file,
                                        DownloadSuccessListener<T> listener, ErrorListener errorListener) {
        return uploadFile(context, input, fileKey, file, listener, errorListener);
    }

    /**
     * Downloads the URL into its cache file (getCachedFile) and hands over that File.
     */
    public static Request<?> download(Context context, String url, DownloadSuccessListener listener,
                                      ErrorListener errorListener) {
        // The URL's hash names the file, so downloading the same URL again writes over the same
        // file.
        return download(context, url, getCachedFile(url, null).getPath(), listener, errorListener);
    }

    @SuppressWarnings("unchecked")
    public static Request<?> download(Context context, String url, String path, DownloadSuccessListener listener,
                                      ErrorListener errorListener) {
        return add(context, new FileRequest(url, new File(path), listener, errorListener));
    }

    /**
     * Untagged, so cancel(context) never drops it.
     */
    public void download(String path, String url, Response.Listener<File> listener) {
        add(null, new FileRequest(url, new File(path), listener, null));
    }

    public void download(String path, String url, final DownloadListener listener) {
        // Adapts the two Volley callbacks onto the single DownloadListener; untagged like the
        // method above.
        add(null, new FileRequest(url, new File(path), new Response.Listener<File>() {
            @Override
            public void onResponse(File file) {
                listener.onResponse(file);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(error);
            }
        }));
    }

    public void addRequest(Request<?> request) {
        getRequestQueue().add(request);
    }

    /**
     * Fetches the URL now, on the calling thread, and returns the body.
     */
    public static String download(String url) {
        return downloadString(url, null);
    }

    public static String downloadString(String url, ArrayList<String> cookies) {
        final Map<String, String> headers = new HashMap<>();
        if (cookies != null && !cookies.isEmpty()) {
            // All cookies go into a single Cookie header, joined by HttpConfigProxy.joinParams.
            headers.put("Cookie", HttpConfigProxy.joinParams(cookies));
        }
        // Run straight on the Network below, not through the queue. So parseNetworkResponse and
        // deliverResponse are never reached, and the request skips Volley's cache and dispatcher
        // threads.
        Request<String> request = new Request<String>(Request.Method.GET, url, null) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return null;
            }

            @Override
            protected void deliverResponse(String response) {
            }
        };
        try {
            // Blocks the calling thread until the response arrives, so call it off the main
            // thread. The body is decoded with the charset from Content-Type, or UTF-8 if there is
            // none. Any exception returns null.
            NetworkResponse response = getNetwork().performRequest(request);
            return new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The file that a download of the URL is kept in, under the cache folder; it exists once the
     * URL has been downloaded. A name without the URL (an empty one) gives the file of that name.
     */
    public static File getCachedFile(String url, String name) {
        File dir = new File(AppContext.getContext().getCacheDir(), "download");
        dir.mkdirs();
        if (TextUtils.isEmpty(url)) {
            return new File(dir, name);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            // The name is the URL's MD5 as 32 hex digits. %032x restores the leading zeros that
            // BigInteger drops, so a digest whose first byte is below 0x10 still gives 32
            // characters. name is ignored whenever url is non-empty.
            return new File(dir, String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            // Fallback name if MD5 or UTF-8 is unavailable: the URL's hashCode in decimal, which
            // can be negative.
            return new File(dir, String.valueOf(url.hashCode()));
        }
    }

    public static File getCacheFile(String url, String name) {
        return getCachedFile(url, name);
    }

    public static void cancel(Object tag) {
        // Does nothing before the queue exists or for a null tag. With a Context, it cancels every
        // request that add() tagged with it, so their listeners aren't called.
        if (requestQueue != null && tag != null) {
            requestQueue.cancelAll(tag);
        }
    }

    /**
     * The URL with the parameters that every request carries.
     */
    public static String buildUrl(String url) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> entry : NetCommonParams.getParams().entrySet()) {
            sb.append(sb.indexOf("?") < 0 ? "?" : "&").append(entry.getKey()).append('=')
                    .append(android.net.Uri.encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static <R> Request<R> add(Context context, Request<R> request) {
        if (context != null) {
            // The Context becomes the tag that cancel(context) matches; a null context leaves the
            // request untagged.
            request.setTag(context);
        }
        getRequestQueue().add(request);
        return request;
    }

    private static class PostRequest<T> extends ApiRequest<T> {
        PostRequest(InputBase input, Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(input, Method.POST, null, null, null, listener, errorListener);
        }
    }

    /**
     * Downloads a URL into a file.
     */
    private static class FileRequest extends Request<File> {
        private final File target;
        private final Response.Listener<File> listener;

        FileRequest(String url, File target, Response.Listener<File> listener, Response.ErrorListener errorListener) {
            super(Method.GET, url, errorListener);
            this.target = target;
            this.listener = listener;
            // The body is written to the target file, so it isn't also kept in Volley's disk
            // cache.
            setShouldCache(false);
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> common = HttpConfigProxy.getHeaders();
            // A null from HttpConfigProxy becomes an empty map, because Volley expects a map here.
            return common == null ? new HashMap<String, String>() : common;
        }

        @Override
        protected Response<File> parseNetworkResponse(NetworkResponse response) {
            // Runs on Volley's network thread, so the file is written off the main thread.
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            // The bytes go to a .part file first and are then renamed into place, so the target
            // never holds a half-written body from this request. A write or rename failure becomes
            // a ParseError for the error listener.
            File part = new File(target.getPath() + ".part");
            try (OutputStream out = new FileOutputStream(part)) {
                out.write(response.data);
            } catch (IOException e) {
                return Response.error(new ParseError(e));
            }
            if (!part.renameTo(target)) {
                return Response.error(new ParseError(new IOException("can't write " + target)));
            }
            // There is no cache entry, because caching is off for this request.
            return Response.success(target, null);
        }

        @Override
        protected void deliverResponse(File response) {
            // Volley delivers this on the main thread; a null listener simply drops the result.
            if (listener != null) {
                listener.onResponse(response);
            }
        }
    }
}
