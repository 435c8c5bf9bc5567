/*
 * Extends the X5 callback type, so instances pass straight into X5 APIs.
 */
package com.syronix.common.web;

public interface ValueCallback<T> extends com.tencent.smtt.sdk.ValueCallback<T> {
    @Override
    void onReceiveValue(T value);
}
