/*
 * Feeds reply strings to PayMessageHandler and checks which single PayResultStatus the listener
 * receives for each resultStatus code, and for a null reply.
 */
package com.syronix.pay.pay;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayMessageHandlerTest {

    /**
     * Builds a message with what 1 and the reply as obj, handles it directly, checks that the
     * listener heard exactly one status, and returns that status.
     */
    private static PayResultStatus alipayReply(String reply) {
        final List<PayResultStatus> results = new ArrayList<>();
        PayResultListener listener = (status, type) -> results.add(status);
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = reply;
        new PayMessageHandler(new WeakReference<>(listener)).handleMessage(msg);
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void alipayResultStatusDecidesTheOutcome() {
        // resultStatus 9000 maps to success, 6001 to cancel, 6002 to a network failure, and a null
        // reply to a plain failure.
        assertEquals(PayResultStatus.PAY_SUCCESS, alipayReply("resultStatus={9000};memo={};result={\"ok\":1}"));
        assertEquals(PayResultStatus.PAY_CANCEL, alipayReply("resultStatus={6001};memo={user cancel};result={}"));
        assertEquals(PayResultStatus.PAY_FAIL_NET, alipayReply("resultStatus={6002};memo={};result={}"));
        assertEquals(PayResultStatus.PAY_FAIL, alipayReply(null));
    }
}
