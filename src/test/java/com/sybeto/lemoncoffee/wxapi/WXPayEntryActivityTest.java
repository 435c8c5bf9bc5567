/*
 * Checks that WXPayEntryActivity, once created and not yet finishing, finishes itself after onResp
 * handles a cancelled payment response.
 */
package com.sybeto.lemoncoffee.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WeChat opens the pay-result page; a pay result goes to PayManager and closes the page. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void payResultClosesThePage() {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // Shows that the finishing state checked below comes from onResp, not from creation.
        assertFalse(activity.isFinishing());
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(resp);
        assertTrue(activity.isFinishing());
    }
}
