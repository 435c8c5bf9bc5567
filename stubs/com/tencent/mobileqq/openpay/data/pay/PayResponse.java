/*
 * Stand-in for QQ Wallet's PayResponse (the payment service isn't reached from here): a payment's
 * result, and whether it was paid through WeChat.
 */
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
    public boolean payByWeChat;

    public PayResponse() {
        apiName = "pay";
    }

    public boolean isPayByWeChat() {
        return payByWeChat;
    }
}
