/*
 * Stand-in for QQ Wallet's IOpenApiListener (not served): receives a QQ Wallet answer.
 */
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public interface IOpenApiListener {
    void onOpenResponse(BaseResponse response);
}
