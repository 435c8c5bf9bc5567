/*
 * Shows a test screen for the Colors component. A static factory builds the launching intent, and
 * initViews sets the screen title. The overridden callbacks first offer their call to the Robust
 * patch proxy, which returns early when a patch handles it. Otherwise, onCreate, onRestart,
 * onResume and onStart wrap their superclass call in ActivityAgent begin and end trace calls.
 */
package com.syronix.design.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.base.CompatTitleActivity;

/**
 * 颜色的测试类
 */
public class TestColorsActivity extends CompatTitleActivity {
    /**
     * Shared patch redirect that every PatchProxy.proxy call in this class looks up to decide
     * whether a patch replaces the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Being static, it passes null as the target and true as the static flag to the proxy. With no
     * patch in place, it returns an intent for this activity.
     */
    public static Intent createTestColorsIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11932, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        } else {
            Intent intent = new Intent(context, TestColorsActivity.class);
            // NEW_TASK lets the intent be started from a non-Activity context, such as an
            // application context, without Android rejecting the start.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
    }

    /**
     * 设置布局文件
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_colors_test;
    }

    @Override
    public void initViews() {
        // If a patch supports this call, it runs in place of the body and the method returns at
        // once; the callbacks below follow the same guard.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitleText("Colors组件");
        LinearLayout webViewLayout = (LinearLayout) this.findViewById(R.id.act_cll);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11935, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The begin and end markers bracket super.onCreate, so the traced span covers only the
        // base class's work.
        ActivityAgent.onTrace("com.syronix.design.test.TestColorsActivity", "onCreate", true);
        super.onCreate(bundle);
        ActivityAgent.onTrace("com.syronix.design.test.TestColorsActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11938, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestColorsActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.design.test.TestColorsActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11937, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestColorsActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.syronix.design.test.TestColorsActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11936, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestColorsActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.design.test.TestColorsActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is passed as a Byte of 1 or 0, while the declared parameter type stays
        // Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11939, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestColorsActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
