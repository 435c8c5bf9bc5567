/*
 * Holds connection settings for HTTP requests: timeouts, a retry policy, a cached thread pool and
 * a weak-keyed index of request handles grouped by tag. Cancelling by tag marks each live matching
 * request as cancelled before asking it to stop. Retry policies are swapped under the instance
 * monitor, while the redirect and keep-alive switches change process-wide settings.
 */
package com.cocos.runtime;

import android.os.Build;

import com.cocos.core.api.Marker;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncHttpClient {
    public static Marker logger = new AndroidLogger();
    public int connectTimeout = 10 * 1000;
    public int socketTimeout = 10 * 1000;
    public RetryHandler connectionManager;
    public final Object lock = new Object();
    public ExecutorService threadPool;
    public final Map<Object, List<WeakGameRef>> requestsByTag;
    public final Map<String, String> defaultHeaders;

    public static void registerClass(Class<?> cls) {
        ConnectionSpec.registeredClasses.add(cls);
    }

    public void setTimeout(int timeout) {
        // Values below 1000 fall back to ten seconds and both timeouts get the same result, e.g.
        // 500 gives 10000 for each while 3000 gives 3000.
        int connectTimeout = timeout;
        if (timeout < 1000) {
            connectTimeout = 10 * 1000;
        }

        this.connectTimeout = connectTimeout < 1000 ? 10 * 1000 : connectTimeout;
        this.socketTimeout = connectTimeout >= 1000 ? connectTimeout : 10 * 1000;
    }

    public void cancelRequestsByTag(Object tag, boolean mayInterruptIfRunning) {
        if (tag == null) {
            ((AndroidLogger) logger).log(
                    2,
                    "AsyncHttpClient",
                    "cancelRequestsByTAG, passed TAG is null, cannot proceed",
                    null
            );
            return;
        }

        // Requests are held through weak references, so a handle whose request has been collected
        // yields null and is skipped.
        for (List<WeakGameRef> requestList : this.requestsByTag.values()) {
            if (requestList != null) {
                for (WeakGameRef weakRequestHandle : requestList) {
                    GameSession request = weakRequestHandle.requestRef.get();
                    Object requestTag = request == null ? null : ((RequestState) request.state).tag.get();

                    if (tag.equals(requestTag)) {
                        // The reference is read again before acting because it may have been
                        // cleared since the tag check.
                        request = weakRequestHandle.requestRef.get();
                        if (request != null) {
                            // Both flags are set before cancel() so the request is already marked
                            // when it stops; the state flag is written under the state's own lock.
                            request.cancelled.set(true);
                            RequestState state = (RequestState) request.state;
                            synchronized (state) {
                                state.cancelled = true;
                            }
                            request.cancel();
                        }
                    }
                }
            }
        }
    }

    public void setConnectionPolicy(int maxRetries, int delayMs) {
        ConnectionSpec retryHandler = new ConnectionSpec(maxRetries, delayMs);
        synchronized (this) {
            this.connectionManager = retryHandler;
        }
    }


    public AsyncHttpClient() {
        this(false, 80, 443);
    }

    public AsyncHttpClient(boolean fixNoHttpResponseException, int httpPort, int httpsPort) {
        this.threadPool = createThreadPool();
        // Weak keys let a tag's entry drop out once nothing else refers to that tag.
        this.requestsByTag = Collections.synchronizedMap(new WeakHashMap<Object, List<WeakGameRef>>());
        this.defaultHeaders = new HashMap();
        // Starts with a policy built from 5 and 1500, the argument order setConnectionPolicy uses
        // for maxRetries and delayMs.
        this.setRetryHandler(new ConnectionSpec(5, 1500));
        this.configureKeepAlive();
    }

    public final void configureKeepAlive() {
        // Turns off HTTP keep-alive for the whole process on API levels below 8.
        if (Build.VERSION.SDK_INT < 8) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    public synchronized void setRetryHandler(RetryHandler retryHandler) {
        this.connectionManager = retryHandler;
    }

    public void setFollowRedirects(boolean followRedirects) {
        // This static setting applies to every HttpURLConnection in the process, not only this
        // client's.
        HttpURLConnection.setFollowRedirects(followRedirects);
    }

    public ExecutorService createThreadPool() {
        return Executors.newCachedThreadPool();
    }

    public void setConnectTimeout(int timeout) {
        this.connectTimeout = timeout < 1000 ? 10 * 1000 : timeout;
    }
}
