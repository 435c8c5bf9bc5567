/*
 * Checks that startPay, given an order holding only an appid, reports exactly one stage to its
 * callback: the position of PAY_FAIL_PARAM. The SDK initializer runs first, and the main looper is
 * idled so that a report posted to it arrives before the asserts.
 */
package com.syronix.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.syronix.pay.pay.PayResultStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {

    @Test
    public void weChatOrderWithoutItsFieldsFailsAsBadParams() {
        PaySdkInitializer.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> stages = new ArrayList<>();
        PayManager.getInstance().startPay(activity, "{\"appid\":\"wx1\"}", 2, 0,
                (stage, payResult, payChannel) -> stages.add(stage));
        ShadowLooper.idleMainLooper();
        assertEquals(1, stages.size());
        assertEquals(PayResultStatus.PAY_FAIL_PARAM.getPos(), (int) stages.get(0));
    }
}
