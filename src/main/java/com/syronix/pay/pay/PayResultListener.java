package com.syronix.pay.pay;

/**
 * 支付结果回调
 *
 */

public interface PayResultListener {
    /**
     * @param status 支付的返回状态
     */
    void onPayResult(PayResultStatus status, int type);
}
