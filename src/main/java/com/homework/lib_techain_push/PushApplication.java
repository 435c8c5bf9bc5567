/*
 * Application subclass whose only job is to run the base onCreate, unless a Robust patch handles
 * the call first.
 */
package com.homework.lib_techain_push;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PushApplication extends Application {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate() {
        // When a Robust patch is loaded into changeQuickRedirect and takes this call,
        // super.onCreate is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
    }
}
