/*
 * Stand-in for QQ Wallet's BaseResponse (the payment service isn't reached from here): the result
 * of a QQ Wallet call, 0 for success.
 */
package com.tencent.mobileqq.openpay.data.base;

public class BaseResponse {
    public int retCode = -1;
    public String retMsg = "";
    public String apiName = "";

    public boolean isSuccess() {
        return retCode == 0;
    }
}
