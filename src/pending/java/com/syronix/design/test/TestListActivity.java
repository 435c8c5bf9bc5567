/*
 * Shows sample list rows and styles the two tag labels inside each row. A static factory builds
 * the launching intent. initViews, which needs the layout named by getLayoutId to be in place,
 * looks up row containers by id and hands each to bindTagViews. bindTagViews finds the left and
 * right TagTextView inside that row and gives both the same solid background, corner radius, text,
 * size and color. Each method first offers the call to PatchProxy.proxy and returns early when it
 * is supported. The lifecycle overrides place ActivityAgent trace markers around the superclass
 * call.
 */
package com.syronix.design.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.base.CompatTitleActivity;
import com.syronix.design.tag.TagTextView;

public class TestListActivity extends CompatTitleActivity {
    /**
     * Shared by every instance and passed to each PatchProxy.proxy call in this class together
     * with the calling method's argument array and types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uses the same proxy check as the other static factory; FLAG_ACTIVITY_NEW_TASK lets a context
     * that is not an activity start this screen.
     */
    public static Intent createTestListIntent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11985, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, TestListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_test;
    }

    @Override
    public void initViews() {
        // A supported result skips setting the title and styling every row.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11986, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitleText("list item");
        // Each row container is searched only within itself by bindTagViews, so the same tag ids
        // can repeat across rows.
        View view = findViewById(R.id.singleline_title_list_style_test1);
        bindTagViews(view);

        view = findViewById(R.id.doubleline_list_style1_test1);
        bindTagViews(view);
        view = findViewById(R.id.doubleline_list_style1_test2);
        bindTagViews(view);

        findViewById(R.id.doubleline_list_style2_test1);
        bindTagViews(view);
    }

    /**
     * The row must contain both tag ids; if either is absent, findViewById yields null and the
     * styling calls that follow throw NullPointerException.
     */
    private void bindTagViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11987, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        TagTextView leftFirstTv = view.findViewById(R.id.tag_title_left_first_tv);
        // bindSolidView returns an object whose setText is chained here, so background, radius and
        // text are set in one expression.
        leftFirstTv.bindSolidView(ContextCompat.getColor(this, R.color.c7_1), TagTextView.TAG_RADIUS_2DP)
                .setText("标签");
        // Ten scaled pixels, so the label follows the user's font size setting.
        leftFirstTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Colors are resolved through this activity as the context, so its resource qualifiers
        // apply.
        leftFirstTv.setTextColor(ContextCompat.getColor(this, R.color.c2_1));

        // The right tag receives exactly the same styling as the left one.
        TagTextView rightFirstTv = view.findViewById(R.id.tag_title_right_first_tv);
        rightFirstTv.bindSolidView(ContextCompat.getColor(this, R.color.c7_1), TagTextView.TAG_RADIUS_2DP)
                .setText("标签");
        rightFirstTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        rightFirstTv.setTextColor(ContextCompat.getColor(this, R.color.c2_1));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // When the proxy handles the call, super.onCreate is not reached from this override.
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11988, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The true and false markers bracket only the superclass call.
        ActivityAgent.onTrace("com.syronix.design.test.TestListActivity", "onCreate", true);
        super.onCreate(bundle);
        ActivityAgent.onTrace("com.syronix.design.test.TestListActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11991, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestListActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.design.test.TestListActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11990, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestListActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.syronix.design.test.TestListActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11989, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestListActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.design.test.TestListActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is boxed as a Byte of 1 or 0 to fit the Object array, with boolean.class as
        // its declared type.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11992, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestListActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
