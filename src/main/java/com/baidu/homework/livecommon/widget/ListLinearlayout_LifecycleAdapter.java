/*
 * Dispatches lifecycle events to a ListLinearlayout: ON_RESUME runs its onResume and ON_PAUSE runs
 * its onPause, while every other event, including the onAny pass, does nothing. When a
 * MethodCallsLogger is supplied, each call is made only if approveCall allows it for that method
 * name with type 1, which keeps the same method from running twice for one dispatch.
 */
package com.baidu.homework.livecommon.widget;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ListLinearlayout_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ListLinearlayout listLayout;

    ListLinearlayout_LifecycleAdapter(ListLinearlayout listLinearlayout) {
        this.listLayout = listLinearlayout;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        // The boolean is boxed as a Byte of 1 or 0 for the PatchProxy argument array.
        Object[] objArr = {lifecycleOwner, event, new Byte(onAny ? (byte) 1 : (byte) 0), methodCallsLogger};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 7862, new Class[]{LifecycleOwner.class, Lifecycle.Event.class, Boolean.TYPE, MethodCallsLogger.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean hasLogger = methodCallsLogger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_RESUME) {
                if (!hasLogger || methodCallsLogger.approveCall("onResume", 1)) {
                    this.listLayout.onResume();
                    return;
                }
                return;
            } else if (event == Lifecycle.Event.ON_PAUSE && (!hasLogger || methodCallsLogger.approveCall("onPause", 1))) {
                this.listLayout.onPause();
                return;
            } else {
                return;
            }
        }
    }
}
