/*
 * A demo screen that shows a text-view test layout under a fixed title. It is reached through the
 * static intent factory. Each method first asks Robust's PatchProxy, through the shared static
 * changeQuickRedirect field, whether a patch handles the call, and returns early if one does.
 * Otherwise the lifecycle overrides wrap the superclass call in ActivityAgent start/end trace
 * events.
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

public class TextViewActivity extends CompatTitleActivity {
    /**
     * Robust reads this static redirect on every PatchProxy.proxy call here, so assigning it can
     * reroute any method of this class at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent createTextViewIntent(Context context) {
        // The static method passes null as the receiver and true as the static flag. If a patch
        // supports the call, its result is cast to Intent and returned in place of the built one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12134,
                new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, TextViewActivity.class);
        // NEW_TASK lets a caller start the activity from a non-Activity Context such as an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_textview_test;
    }

    @Override
    public void setupTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12135, new Class[0], void.class).isSupported) {
            return;
        }
        // The title goes through the base class's setter inside the setupTitle hook.
        setTitleText("Text组件");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12136, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // The trace pair brackets super.onCreate, so the time between the true and false events
        // covers the base class's setup.
        ActivityAgent.onTrace("com.syronix.design.test.TextViewActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.syronix.design.test.TextViewActivity", "onCreate", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12137, new Class[0], void.class).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TextViewActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.design.test.TextViewActivity", "onStart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12138, new Class[0], void.class).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TextViewActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.syronix.design.test.TextViewActivity", "onResume", false);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12139, new Class[0], void.class).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TextViewActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.design.test.TextViewActivity", "onRestart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is passed to the proxy boxed as a Byte, so hasFocus true is sent as 1 and
        // false as 0.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12140,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // Only the opening trace event is sent around this superclass call.
        ActivityAgent.onTrace("com.syronix.design.test.TextViewActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
