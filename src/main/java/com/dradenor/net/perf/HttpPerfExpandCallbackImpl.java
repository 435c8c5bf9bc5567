/*
 * Forwards a finished request's success flag and meter to the app callback, and drops the result
 * when that callback is null.
 */
package com.dradenor.net.perf;

/**
 * 把一次请求的测量结果交给应用的 IHttpPerfCallback
 */
public class HttpPerfExpandCallbackImpl {

    private final IHttpPerfCallback mCallback;

    public HttpPerfExpandCallbackImpl(IHttpPerfCallback callback) {
        mCallback = callback;
    }

    public void onPerfResult(boolean success, HttpPerfMeter perfMeter) {
        if (mCallback != null) {
            mCallback.onResult(success, perfMeter);
        }
    }
}
