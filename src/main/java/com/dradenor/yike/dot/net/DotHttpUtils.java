/*
 * Sends HTTP requests through the shared OkHttp client, fetched again from SharedHttpClient for
 * every request. One overload posts a plain-text body and blocks until the server answers,
 * returning the response text. The other overloads post text, post a Gson-serialized map, or send
 * a GET, and enqueue the call so the given Callback receives the outcome asynchronously. Every
 * overload checks each setup step, logs through DotLog and stops early when one yields null. All
 * POST bodies are sent as text/plain UTF-8, including the serialized map.
 */
package com.dradenor.yike.dot.net;

import com.syronix.airclass.okhttp.SharedHttpClient;
import com.dradenor.yike.dot.DotLog;
import com.dradenor.yike.dot.util.GsonUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DotHttpUtils {
    private static final String TAG = "DotHttpUtils";

    private DotHttpUtils() {
    }

    /**
     * Not cached in a field, so each request uses whatever client the shared holder returns at
     * that moment.
     */
    private static OkHttpClient getOkhttpClient() {
        return SharedHttpClient.getInstance().getClient();
    }

    /**
     * Blocks the calling thread. The result is the body text, or "error" when the body, request,
     * client, call, response or response body is null. When an IOException occurs it is an empty
     * string.
     */
    public static String doPost(final String url, final String dotData) {
        // Stays empty if an IOException is caught below, which lets callers tell an I/O failure
        // ("") apart from a null step ("error").
        String responseData = "";
        final Request.Builder requestBuilder;
        final RequestBody body = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), dotData);
        if (body == null) {
            DotLog.e(TAG, "url " + url + ", dotData = " + dotData + ", doPost body is null~");
            return "error";
        }
        requestBuilder = new Request.Builder().url(url).post(body);

        if (requestBuilder == null) {
            DotLog.e(TAG, "url " + url + ", dotData = " + dotData + ", doPost request is null~");
            return "error";
        }

        if (getOkhttpClient() == null) {
            DotLog.e(TAG, "url " + url + ", dotData = " + dotData + ", doPost okhttp is null~");
            return "error";
        }
        final Call call = getOkhttpClient().newCall(requestBuilder.build());

        if (call == null) {
            return "error";
        } else {
            Response response;
            try {
                // Synchronous execute; string() below reads the whole body into memory at once.
                response = call.execute();
                if (response == null) {
                    return "error";
                }
                ResponseBody responseBody = response.body();

                if (responseBody == null) {
                    return "error";
                }
                responseData = responseBody.string();
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
        return responseData;
    }

    /**
     * Asynchronous variant: it returns at once, and OkHttp later calls onFailure or onResponse on
     * its own dispatcher thread. Setup failures are only logged, so the callback is never told
     * about them.
     */
    public static void doPost(final String url, final String dotData, final Callback callback) {

        final RequestBody body;
        final Request.Builder requestBuilder;
        final WeakReference<Callback> callbackWeakReference = new WeakReference<Callback>(callback);
        body = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), dotData);
        if (body == null) {
            DotLog.e(TAG, "url " + url + ", dotData = " + dotData + ", doPost body is null~");
            return;
        }
        requestBuilder = new Request.Builder().url(url).post(body);

        if (requestBuilder == null) {
            DotLog.e(TAG, "url " + url + ", dotData = " + dotData + ", doPost request is null~");
            return;
        }

        if (getOkhttpClient() == null) {
            DotLog.e(TAG, "url " + url + ", dotData = " + dotData + ", doPost okhttp is null~");
            return;
        }
        final Call call = getOkhttpClient().newCall(requestBuilder.build());
        // A null callback gives an empty reference here, so the request is built but never sent.
        if (callbackWeakReference.get() != null) {
            call.enqueue(callbackWeakReference.get());
        }
    }

    /**
     * Same flow as the text overload, but the body is the map converted by GsonUtil.toJSONString,
     * still labelled text/plain.
     */
    public static void doPost(String url, Map<String, String> mapParams, Callback callback) {
        RequestBody body;

        Request.Builder requestBuilder;
        final WeakReference<Callback> callbackWeakReference = new WeakReference<Callback>(callback);
        body = RequestBody.create(MediaType.parse("text/plain;charset=UTF-8"), GsonUtil.toJSONString(mapParams));

        if (body == null) {
            DotLog.e(TAG, "url " + url + ", mapParams = " + mapParams + ", doPost body is null~");
            return;
        }
        requestBuilder = new Request.Builder().url(url).post(body);

        if (requestBuilder == null) {
            DotLog.e(TAG, "url " + url + ", mapParams = " + mapParams + ", doPost request is null~");
            return;
        }

        if (getOkhttpClient() == null) {
            DotLog.e(TAG, "url " + url + ", mapParams = " + mapParams + ", doPost okhttp is null~");
            return;
        }

        final Call call = getOkhttpClient().newCall(requestBuilder.build());
        // As above, a null callback means the call is created but not enqueued.
        if (callbackWeakReference.get() != null) {
            call.enqueue(callbackWeakReference.get());
        }
    }

    /**
     * The builder defaults to GET when no method is set, so only the URL is needed.
     */
    public static void doGet(final String url, final Callback callback) {
        final Request request;
        final WeakReference<Callback> callbackWeakReference = new WeakReference<Callback>(callback);
        if ((request = new Request.Builder().url(url).build()) == null) {
            DotLog.e(TAG, "url " + url + ", doGet request is null~");
            return;
        }

        if (getOkhttpClient() == null) {
            DotLog.e(TAG, "url " + url + ", doPost okhttp is null~");
            return;
        }
        final Call call = getOkhttpClient().newCall(request);
        // Without a callback the GET is never dispatched.
        if (callbackWeakReference.get() != null) {
            call.enqueue(callbackWeakReference.get());
        }
    }

}
