/*
 * Stand-in for JD Pay's JDPayAuthor (the payment service isn't reached from here): a payment opens
 * JDPayAuthorActivity, which answers at once with result code 1024 and "jdpay_Result"
 * {"payStatus":"JDP_PAY_CANCEL"}. Only a test's own call to setAnswer gives another answer.
 */
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;

public class JDPayAuthor {
    public static final int REQUEST_CODE = 100;
    public static final int RESULT_CODE = 1024;
    static String answer = cancelled();

    private static String cancelled() {
        return "{\"payStatus\":\"JDP_PAY_CANCEL\"}";
    }

    public void author(Activity activity, String orderId, String merchant, String appId,
            String signData, String extraInfo) {
        activity.startActivityForResult(new Intent(activity, JDPayAuthorActivity.class), REQUEST_CODE);
    }

    /** For tests: the jdpay_Result that the next payments get (null restores "cancelled"). */
    public static void setAnswer(String result) {
        answer = result != null ? result : cancelled();
    }
}
