/*
 * Subclass of BaseCacheHybridFragment whose onCreate and onDestroy only pass through to the base
 * class. When PatchProxy reports the call as supported, the method returns without calling super.
 */
package com.baidu.homework.activity.live.base;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.page.fragment.BaseCacheHybridFragment;

public class BaseLogHybridFrgment extends BaseCacheHybridFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 477, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 478, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }
}
