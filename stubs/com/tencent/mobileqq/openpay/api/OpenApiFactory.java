/*
 * Stand-in for QQ Wallet's OpenApiFactory (the payment service isn't reached from here): QQ counts
 * as installed when the device has its package; a payment is never made, and an answer that comes
 * back reads as cancelled (retCode -1). Only a test's own call to setAnswer gives another answer.
 */
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public class OpenApiFactory {
    private static int answerCode = -1;
    private static String answerMsg = "用户主动放弃支付";

    /** For tests: the answer that the next payments get. */
    public static void setAnswer(int retCode, String retMsg) {
        answerCode = retCode;
        answerMsg = retMsg;
    }

    public static IOpenApi getInstance(final Context context, String appId) {
        return new IOpenApi() {
            @Override
            public boolean isMobileQQInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isMobileQQSupportApi(String apiName) {
                return isMobileQQInstalled();
            }

            @Override
            public boolean execApi(PayApi api) {
                return false;
            }

            // Any non-null intent gets answerCode and answerMsg, and its extras are never read.
            // The SDK instead parses the response that QQ put in the intent.
            @Override
            public boolean handleIntent(Intent intent, IOpenApiListener listener) {
                if (intent == null || listener == null) {
                    return false;
                }
                PayResponse response = new PayResponse();
                response.retCode = answerCode;
                response.retMsg = answerMsg;
                listener.onOpenResponse(response);
                return true;
            }
        };
    }
}
