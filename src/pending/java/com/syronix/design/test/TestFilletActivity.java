/*
 * Shows one drawable in four rounded image views, each with a different corner-radius dimension,
 * so the radii can be compared side by side. A static factory builds the launching intent.
 * initViews looks the views up by id, so the layout named by getLayoutId must already be in place
 * when it runs. Every method first offers the call to PatchProxy.proxy with the shared
 * changeQuickRedirect and returns early when the result reports it as supported. The lifecycle
 * overrides then place ActivityAgent trace markers around the superclass call.
 */
package com.syronix.design.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.base.CompatTitleActivity;
import com.syronix.design.widget.RoundRecyclingImageView;

/**
 * description : 圆角图片显示效果比较
 */
public class TestFilletActivity extends CompatTitleActivity {
    /**
     * Shared by every instance and passed to each PatchProxy.proxy call below; the argument array,
     * parameter types and return type passed alongside must match the signature of the method
     * making the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled in layout order by initViews; indexes 0 through 3 receive F_Mini, F_Small, F_Large
     * and F_Max as their corner radius dimensions.
     */
    private RoundRecyclingImageView[] filletImages = new RoundRecyclingImageView[4];

    /**
     * Returns the proxy's Intent when the call is supported; otherwise it targets this activity
     * with FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a context
     * that is not an activity.
     */
    public static Intent createTestFilletIntent(Context context) {
        // Being static, the call passes null as the receiver and true for the static flag.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11978, new Class[]{Context.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, TestFilletActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fillet_test;
    }

    @Override
    public void initViews() {
        // A supported result skips all view setup, leaving the array slots null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitleText("Fillet");
        filletImages[0] = (RoundRecyclingImageView) findViewById(R.id.roundRecyclingImageView1);
        // Each view gets an empty first argument and the same drawable for both other arguments,
        // so all four show identical content and only the radius differs.
        filletImages[0].bind("", R.drawable.c3_1, R.drawable.c3_1);
        filletImages[0].setCornerRadiusForDimen(R.dimen.F_Mini);
        filletImages[1] = (RoundRecyclingImageView) findViewById(R.id.roundRecyclingImageView2);
        filletImages[1].bind("", R.drawable.c3_1, R.drawable.c3_1);
        filletImages[1].setCornerRadiusForDimen(R.dimen.F_Small);
        filletImages[2] = (RoundRecyclingImageView) findViewById(R.id.roundRecyclingImageView3);
        filletImages[2].bind("", R.drawable.c3_1, R.drawable.c3_1);
        filletImages[2].setCornerRadiusForDimen(R.dimen.F_Large);
        filletImages[3] = (RoundRecyclingImageView) findViewById(R.id.roundRecyclingImageView4);
        filletImages[3].bind("", R.drawable.c3_1, R.drawable.c3_1);
        filletImages[3].setCornerRadiusForDimen(R.dimen.F_Max);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // If the proxy handles the call, super.onCreate is not reached from this override.
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11980, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The true and false markers bracket the superclass call, so the span traced covers only
        // the base class work.
        ActivityAgent.onTrace("com.syronix.design.test.TestFilletActivity", "onCreate", true);
        super.onCreate(bundle);
        ActivityAgent.onTrace("com.syronix.design.test.TestFilletActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11983, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestFilletActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.design.test.TestFilletActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11982, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestFilletActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.syronix.design.test.TestFilletActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11981, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestFilletActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.design.test.TestFilletActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is boxed as a Byte of 1 or 0, while the declared parameter type stays
        // boolean.class.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11984, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestFilletActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
