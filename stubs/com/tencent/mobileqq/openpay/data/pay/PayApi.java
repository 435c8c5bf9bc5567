/*
 * Stand-in for QQ Wallet's PayApi (the payment service isn't reached from here): a payment order.
 */
package com.tencent.mobileqq.openpay.data.pay;

import android.text.TextUtils;

public class PayApi {
    public String appId;
    public String serialNumber;
    public String callbackScheme;
    public String tokenId;
    public String pubAcc;
    public String pubAccHint;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sig;
    public String sigType;

    public boolean checkParams() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(tokenId) && !TextUtils.isEmpty(nonce)
                && !TextUtils.isEmpty(bargainorId) && !TextUtils.isEmpty(sig) && timeStamp > 0;
    }
}
