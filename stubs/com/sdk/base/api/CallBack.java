/*
 * Stand-in for China Unicom's one-click login SDK callback (the carrier service isn't reached
 * from here).
 */
package com.sdk.base.api;

public interface CallBack<T> {
    void onFailed(int result, int code, String msg, String traceId);

    void onSuccess(int result, String msg, int code, T response, String traceId);
}
