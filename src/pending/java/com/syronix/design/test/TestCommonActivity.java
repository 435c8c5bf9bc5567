/*
 * Builds the launch intent for a titled activity, and for that activity supplies one layout and a
 * fixed title. Every method first asks PatchProxy whether the shared changeQuickRedirect handles
 * the call. If the result is supported, the method returns at once and skips its own body, and the
 * factory hands back the patched result. Otherwise the lifecycle overrides call the superclass
 * method between two ActivityAgent.onTrace calls, marked true before it and false after it.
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

public class TestCommonActivity extends CompatTitleActivity {
    // Hot-patch redirect consulted by every PatchProxy call below
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent createTestCommonIntent(Context context) {
        // This is a static call, so null is passed as the receiver; when patched, the returned
        // object is cast to Intent and used instead of building one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11940, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, TestCommonActivity.class);
        // setFlags replaces any flags the intent already had with this single value, rather than
        // adding it to them.
        intent.setFlags(268435456);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_test;
    }

    @Override
    public void initViews() {
        // A supported result means the patch has taken over, so the title below is not set here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitleText("资源组件走查示例");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11942, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The true and false trace pair brackets only super.onCreate, so whatever is timed between
        // them covers just the superclass's work.
        ActivityAgent.onTrace("com.syronix.design.test.TestCommonActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.syronix.design.test.TestCommonActivity", "onCreate", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11943, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestCommonActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.design.test.TestCommonActivity", "onStart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11944, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestCommonActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.syronix.design.test.TestCommonActivity", "onResume", false);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11945, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestCommonActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.design.test.TestCommonActivity", "onRestart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean is handed to the proxy boxed as a Byte of 1 or 0, while the declared
        // parameter type stays Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11946, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.design.test.TestCommonActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
