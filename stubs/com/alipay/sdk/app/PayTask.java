/*
 * Stand-in for Alipay's PayTask (the payment service isn't reached from here): every payment
 * answers "cancelled by the user" (resultStatus 6001). Only a test's own call to setAnswer gives
 * another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";
    private static String answer = CANCELLED;

    public PayTask(Activity activity) {
    }

    public synchronized String pay(String orderInfo, boolean showLoading) {
        // orderInfo and showLoading are ignored and the answer comes back at once, while Alipay's
        // pay blocks while its cashier is shown.
        return answer;
    }

    /** For tests: the answer that the next payments get (null restores "cancelled"). */
    public static void setAnswer(String result) {
        answer = result != null ? result : CANCELLED;
    }
}
