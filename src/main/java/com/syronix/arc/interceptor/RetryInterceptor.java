/*
 * Sends each request through the chain and, when it throws or returns a non-success status,
 * retries once against an address rewritten by HttpDnsUtils. Start, end and error events go to
 * NlogStatistics under one event name. A successful first response is returned untouched.
 * Otherwise the loop makes a single DNS-based attempt and exits, after which a pending IOException
 * is rethrown or the last response is returned with an end event.
 */
package com.syronix.arc.interceptor;

import android.text.TextUtils;

import com.baidu.homework.common.stat.NlogStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.net.httpdns.HttpDnsUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *  请求失败时，改用 httpdns 解析后的地址重试一次
 */

public class RetryInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String ARC_RETRYINTERCEPTOR = "arc_retry_interceptor";
    /**
     * Values for native_Type; type starts as TYPE_HTTPS and becomes TYPE_HTTPDNS once the
     * rewritten request is sent.
     */
    private final String TYPE_HTTPS = "1";
    private final String TYPE_HTTPDNS = "2";
    private final String TYPE_HTTP = "3";
    /**
     * Values for native_End, telling whether an event marks the start or the end of an attempt.
     */
    static final String REQUEST_START = "1";
    static final String REQUEST_END = "2";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 9607, new Class[]{Interceptor.Chain.class}, Response.class);
        if (proxyResult.isSupported) {
            return (Response) proxyResult.result;
        }

        //没有err的情况下，直接返回
        Request request = chain.request();
        Response response = null;
        IOException exception = null;
        try {
            // An IOException is kept rather than thrown so the DNS retry can still run; a returned
            // non-2xx response also counts as a failure.
            response = chain.proceed(request);
        } catch (IOException e) {
            e.printStackTrace();
            exception = e;
        }
        //如果response为空，这次请求失败

        if (response != null && response.isSuccessful()) return response;
        //请求error埋点
        if (exception != null)
            statisticEvent(request.url(), "1", REQUEST_END, -1, exception.getMessage());
        // Only a thrown error, not a bad status, gets an error event before this point. reqCount
        // is 1 on entering the loop, so the first pass takes the httpdns branch; the increment at
        // the bottom makes it 2, and the top check then ends the loop, so there is at most one
        // retry.
        int reqCount = 1;//默认第一次的后就不该用原主机
        String type = TYPE_HTTPS;
        while (true) {
            //到2次或者成功返回
            if (response != null && response.isSuccessful() || reqCount >= 2)
                break;
            if (reqCount < 2){//当重试请求次数小于2即第1次时走httpdns服务
                HttpUrl reqUrl = request.url();
                if (reqCount == 1 ) {
                    // A null result or empty newUrl means no rewrite is available; the loop then
                    // ends with the original response or exception.
                    HttpDnsUtils.DnsResult result = HttpDnsUtils.rewriteUrl(reqUrl.toString());
                    if (result != null && !TextUtils.isEmpty(result.newUrl)) {
                        try {
                            // newBuilder(String) resolves newUrl against the original URL and
                            // returns null when it cannot be parsed; the host is then replaced by
                            // result.host.
                            HttpUrl.Builder noSchUrl = reqUrl.newBuilder(result.newUrl);
                            if (noSchUrl != null) {
                                type = TYPE_HTTPDNS;
                                //开始统计HttpDns
                                NlogStatistics.onEventWithParams(ARC_RETRYINTERCEPTOR, new String[]{"native_Host", request.url().host(), "native_Path", request.url().encodedPath(), "native_Type", type, "native_End", REQUEST_START});
                                HttpUrl dnsUrl = noSchUrl.host(result.host).build();
                                // The failed response is closed before proceeding again so its
                                // body and connection are released.
                                if (response != null) response.close();
                                response = chain.proceed(request.newBuilder().url(dnsUrl).build());
                                exception = null;
                                // A response from the rewritten address is kept whatever its
                                // status, since the loop is left here.
                                break;
                            }
                            exception = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                            //请求Dns error操作
                            exception = e;
                            // The error event records the original URL, not the rewritten one, so
                            // reports group by the requested host and path.
                            statisticEvent(request.url(), TYPE_HTTPDNS, REQUEST_END, -1, exception.getMessage());
                        }
                    }
                }else if ( reqCount  == 2 ) {
                    //http 替换请求
                    if (reqUrl.isHttps()) {
                        String newUrl = reqUrl.toString().replace("https", "http");
                        try {
                            type = TYPE_HTTP;
                            //开始统计HTTP
                            NlogStatistics.onEventWithParams(ARC_RETRYINTERCEPTOR, new String[]{"native_Host", request.url().host(), "native_Path", request.url().encodedPath(), "native_Type", type, "native_End", REQUEST_START});
                            response = chain.proceed(request.newBuilder().url(newUrl).build());
                            exception = null;
                            break;
                        } catch (IOException e) {
                            e.printStackTrace();
                            //请求HTTP error操作
                            exception = e;
                            statisticEvent(request.url(), TYPE_HTTP, REQUEST_END, -1, exception.getMessage());

                        }
                    }
                }
            }
            reqCount++;
        }
        // The last IOException, from the original call or the DNS attempt, reaches the caller
        // unchanged.
        if (exception != null) throw exception;
        //请求结束
        NlogStatistics.onEventWithParams(ARC_RETRYINTERCEPTOR, new String[]{"native_Host", request.url().host(), "native_Path", request.url().encodedPath(), "native_Type", type, "native_End", REQUEST_END});
        return response;
    }

    /**
     * Reports one failed attempt; code is -1 at every call here, since only thrown errors are
     * reported, and error may be null when the exception has no message.
     */
    public void statisticEvent(HttpUrl url, String type, String end, int code, String error) {
        if (PatchProxy.proxy(new Object[]{url, type, end, new Integer(code), error}, this, changeQuickRedirect, false, 9608, new Class[]{HttpUrl.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        NlogStatistics.onEventWithParams(ARC_RETRYINTERCEPTOR, new String[]{"native_Host", url.host(), "native_Path", url.encodedPath(), "native_Type", type, "native_End", end, "native_Code", String.valueOf(code), "native_Error", error});

    }

}
