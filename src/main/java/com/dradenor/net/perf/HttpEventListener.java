/*
 * Times one OkHttp call by taking elapsed-realtime stamps when a phase starts and writing
 * durations into an HttpPerfMeter when it ends. callStart stores url and method, dnsEnd and
 * connectEnd store their phase lengths, and responseHeadersEnd stores the status code. callEnd or
 * callFailed then adds the total and hands the meter to the callback. With a null callback nothing
 * is written to the meter or reported, which keeps NONE inert.
 */
package com.dradenor.net.perf;

import android.os.SystemClock;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Protocol;
import okhttp3.Response;

/**
 * 按 OkHttp 的事件记录一次请求的各阶段耗时, 请求结束或失败时回调; NONE 不做任何记录
 */
public class HttpEventListener extends EventListener {

    public static final HttpEventListener NONE = new HttpEventListener(null);

    private final HttpPerfExpandCallbackImpl mCallback;
    /**
     * The meter and the start stamps hold a single call's data, so sharing one listener instance
     * across calls would mix their timings.
     */
    private final HttpPerfMeter mMeter = new HttpPerfMeter();
    private long mCallStart;
    private long mDnsStart;
    private long mConnectStart;

    public HttpEventListener(HttpPerfExpandCallbackImpl callback) {
        mCallback = callback;
    }

    public void setPerfMeterIDData(String traceId) {
        if (mCallback != null) {
            mMeter.putPerfData("traceId", traceId);
        }
    }

    @Override
    public void callStart(Call call) {
        if (mCallback == null) {
            return;
        }
        mCallStart = SystemClock.elapsedRealtime();
        mMeter.putPerfData("url", call.request().url().toString());
        mMeter.putPerfData("method", call.request().method());
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        mDnsStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        if (mCallback != null) {
            // Milliseconds since the last dnsStart, e.g. stamps 1000 and 1042 store "42". If DNS
            // runs again in the same call, the later value replaces the earlier one because
            // putPerfData overwrites.
            mMeter.putPerfData("dns", String.valueOf(SystemClock.elapsedRealtime() - mDnsStart));
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        mConnectStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        if (mCallback != null) {
            mMeter.putPerfData("connect", String.valueOf(SystemClock.elapsedRealtime() - mConnectStart));
            // OkHttp may pass a null protocol, which String.valueOf stores as "null".
            mMeter.putPerfData("protocol", String.valueOf(protocol));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        if (mCallback != null) {
            mMeter.putPerfData("code", String.valueOf(response.code()));
        }
    }

    @Override
    public void callEnd(Call call) {
        finish(true, null);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        finish(false, ioe);
    }

    private void finish(boolean success, IOException error) {
        if (mCallback == null) {
            return;
        }
        // Total runs from callStart to end or failure, e.g. 1000 to 1350 gives "350".
        mMeter.putPerfData("total", String.valueOf(SystemClock.elapsedRealtime() - mCallStart));
        if (error != null) {
            mMeter.putPerfData("error", String.valueOf(error));
        }
        mCallback.onPerfResult(success, mMeter);
    }
}
