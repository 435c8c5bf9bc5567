/*
 * A two-outcome callback: onSuccess, or onError with a code and a message.
 */
package com.syronix.export;

/**
 * The end of a mini-program launch.
 */
public interface WxAppletCallback {
    void onSuccess();

    void onError(int errorCode, String msg);
}
