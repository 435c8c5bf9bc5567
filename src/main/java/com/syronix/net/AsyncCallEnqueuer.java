/*
 * Builds an OkHttp request and runs it asynchronously on a client chosen by the two timeouts. Each
 * outcome goes to the caller's ResponseCallback and is then logged through HttpDnsUtils. A network
 * failure or a non-success status ends in onFailure plus reportFailure; only a successful status
 * reaches onResponse, followed by reportSuccess. The callbacks run on OkHttp's dispatcher threads,
 * not on the thread that called enqueue.
 */
package com.syronix.net;

import com.baidu.homework.livecommon.log.LogcatHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.net.httpdns.HttpDnsUtils;

import java.io.IOException;

import com.syronix.net2.OkHttpClientManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request asynchronously and passes the result to ResponseCallback, reporting each outcome to
 * HttpDnsUtils under the request address and the page URL.
 */
public class AsyncCallEnqueuer {

    /**
     * Patch hook: each method first asks PatchProxy whether a patch is installed here and, if so,
     * lets it handle the call and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * onFailure receives both network failures and non-success HTTP responses; onResponse
     * receives only successful responses.
     */
    public interface ResponseCallback {
        void onFailure(Call call, IOException e);
        void onResponse(Call call, Response response) ;
    }

    public static void enqueue(
            final Request.Builder builder,
            int connectTimeout, int readTimeout,
            final ResponseCallback callback,
            final String pageUrl) {
        if(PatchProxy.isSupport(new Object[]{builder, new Integer(connectTimeout), new Integer(readTimeout), callback, pageUrl}, null, changeQuickRedirect, true, 13570, new Class[]{Request.Builder.class, Integer.TYPE, Integer.TYPE, ResponseCallback.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{builder, new Integer(connectTimeout), new Integer(readTimeout), callback, pageUrl}, null, changeQuickRedirect, true, 13570, new Class[]{Request.Builder.class, Integer.TYPE, Integer.TYPE, ResponseCallback.class, String.class}, Void.TYPE);
            return;
        }
        // A null builder returns without any callback, so the caller is never told the request was
        // dropped.
        if (builder == null) {
            return;
        }
        final Request request = builder.build();
        // The client is fetched per call with the two timeouts, and OkHttpClientManager sets their
        // unit.
        final Call call = OkHttpClientManager.getInstance().getClient(connectTimeout, readTimeout)
                .newCall(request);
        LogcatHelper.logError("dnslog 创建异步okhttp请求，address = " + request.url());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, 13572, new Class[]{Call.class, IOException.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{call, e}, this, changeQuickRedirect, false, 13572, new Class[]{Call.class, IOException.class}, Void.TYPE);
                    return;
                }
                // The caller's callback runs before the failure report, so an exception thrown
                // there skips reportFailure.
                callback.onFailure(call, e);
                HttpDnsUtils.reportFailure(e, request.url().toString(), pageUrl);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 13573, new Class[]{Call.class, Response.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{call, response}, this, changeQuickRedirect, false, 13573, new Class[]{Call.class, Response.class}, Void.TYPE);
                    return;
                }
                if (!response.isSuccessful()) {
                    IOException e = new IOException("error response code:" + response.code());
                    // The body is closed before onFailure, so the callback must not try to read
                    // it; the IOException made here carries the code, e.g. a 404 gives 'error
                    // response code:404'.
                    response.close();
                    callback.onFailure(call, e);
                    HttpDnsUtils.reportFailure(e, request.url().toString(), pageUrl);
                    return;
                }
                // The response is handed over still open, so the callback is responsible for
                // closing it; reportSuccess runs only if onResponse returns normally.
                callback.onResponse(call, response);
                HttpDnsUtils.reportSuccess(request.url().toString(), pageUrl);
            }
        });
    }
}
