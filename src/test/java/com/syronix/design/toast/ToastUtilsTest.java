/*
 * Checks that the toast helper shows a plain toast and a typed toast, each with its text in the
 * view it inflates, and shows no toast at all for null text. Each test builds an AppContext on the
 * test application before calling the helper. It idles the main looper after each call, so a toast
 * the helper posts is shown before ShadowToast reads the latest one.
 */
package com.syronix.design.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;
import android.widget.Toast;

import com.baidu.homework.base.AppContext;
import com.syronix.design.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void textAndIconToastsShowTheirText() {
        new AppContext(RuntimeEnvironment.getApplication(), null);
        ToastUtils.showShort("saved");
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("saved", ((TextView) toast.getView().findViewById(R.id.uxc_toast_message)).getText().toString());

        // Type 2 shows its text in a different view, so the text is looked up under util_tips_txt
        // rather than the plain toast's message id.
        ToastUtils.showWithType(2, "failed");
        ShadowLooper.idleMainLooper();
        toast = ShadowToast.getLatestToast();
        assertEquals("failed", ((TextView) toast.getView().findViewById(R.id.util_tips_txt)).getText().toString());
    }

    @Test
    public void aNullTextShowsNothing() {
        new AppContext(RuntimeEnvironment.getApplication(), null);
        ToastUtils.showShort(null);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
    }
}
