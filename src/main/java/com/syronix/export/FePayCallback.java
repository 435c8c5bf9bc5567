/*
 * A single-method callback that carries a payment's error code and its message.
 */
package com.syronix.export;

/**
 * The end of a payment: error 0 is success.
 */
public interface FePayCallback {
    void fePayCallback(int error, String msg);
}
