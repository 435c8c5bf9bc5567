/*
 * Checks that traverse walks an activity's content view and hands each HybridWebView to the
 * visitor, including one nested inside a FrameLayout, in the order the tree holds them.
 */
package com.syronix.hybrid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.homework.common.ui.widget.HybridWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HybridWebViewLifecycleHelperTest {

    @Test
    public void visitsEveryHybridWebViewOfThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        FrameLayout nested = new FrameLayout(activity);
        HybridWebView first = new HybridWebView(activity);
        HybridWebView second = new HybridWebView(activity);
        root.addView(first);
        nested.addView(second);
        // nested is added after first, so a depth-first walk meets first, then second inside
        // nested, which is the order the asserts expect.
        root.addView(nested);
        activity.setContentView(root);

        final List<HybridWebView> seen = new ArrayList<>();
        HybridWebViewLifecycleHelper.traverse(activity, seen::add);
        assertEquals(2, seen.size());
        assertEquals(first, seen.get(0));
        assertEquals(second, seen.get(1));
    }
}
