/*
 * Runs one OkHttp request synchronously on the calling thread and packs the outcome into an
 * ExecuteResult. executeSync is the logging form of executeSyncWithLog. Both get a client set up
 * for the given timeouts from OkHttpClientManager. I/O failures and non-2xx status codes are
 * caught and reported as success false instead of being thrown.
 */
package com.syronix.net2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.hybrid.util.HybridLogUtils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

@Deprecated
public class OkHttpExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds one of three outcomes: success true with a 2xx response; success false with a non-2xx
     * response still set; or success false with a null response when the call itself failed. The
     * call is set in every returned result.
     */
    public static class ExecuteResult {
        // 是否成功拿到返回结果
        public boolean success;
        // 具体的返回结果
        public Response response;
        // 请求Call
        public Call call;
    }

    public static ExecuteResult executeSync(Request.Builder builder, int connectTimeout, int readTimeOut,
                                           String fromTag) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{builder, new Integer(connectTimeout), new Integer(readTimeOut), fromTag}, null, changeQuickRedirect, true, 13628, new Class[]{Request.Builder.class, Integer.TYPE, Integer.TYPE, String.class}, ExecuteResult.class);
        if (patchProxyResult.isSupported) {
            return (ExecuteResult) patchProxyResult.result;
        }
        // Always passes true, so the request URL is logged through HybridLogUtils.
        return executeSyncWithLog(builder, connectTimeout, readTimeOut, fromTag, true);
    }

    public static ExecuteResult executeSyncWithLog(Request.Builder builder, int connectTimeout,
                                                   int readTimeOut, String fromTag,
                                                   boolean needHybridLog) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{builder, new Integer(connectTimeout), new Integer(readTimeOut), fromTag, new Byte(needHybridLog ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13629, new Class[]{Request.Builder.class, Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE}, ExecuteResult.class);
        if (patchProxyResult.isSupported) {
            return (ExecuteResult) patchProxyResult.result;
        }
        // A null builder yields null rather than an ExecuteResult, so callers have to handle both
        // cases.
        if (builder == null) return null;

        ExecuteResult result = new ExecuteResult();

        OkHttpClient client = OkHttpClientManager.getInstance().getClient(connectTimeout, readTimeOut);
        final Request request = builder.build();
        // Stored before executing, so the result carries the call even when execute throws.
        result.call = client.newCall(request);

        result.success = false;

        if(needHybridLog) {
            HybridLogUtils.e("dnslog OkHttpExecutor 创建同步okhttp请求，address = " + request.url());
        }

        try {
            // Blocks the calling thread until a response arrives or one of the given timeouts
            // expires.
            result.response = result.call.execute();
            // isSuccessful covers codes 200 to 299. A 404, for example, throws here and is caught
            // below, which leaves response set and success false.
            if (!result.response.isSuccessful()) {
                throw new IOException("error response code:"
                        + result.response.code());
            }
            result.success = true;

        } catch (IOException e) {
            // The exception is only printed, so the caller learns of the failure from success
            // alone.
            e.printStackTrace();
        }

        return result;
    }
}
