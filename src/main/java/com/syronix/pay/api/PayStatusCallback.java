/*
 * Callback contract passing a payment's stage, result code and channel name.
 */
package com.syronix.pay.api;

/**
 * 支付状态回调
 */

public interface PayStatusCallback {

    void payStatus(int stage, int payResult, String payChannel);
}
