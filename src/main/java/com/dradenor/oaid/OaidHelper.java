/*
 * Returns the OaidProvider registered with ServiceFactory. When none is registered, it returns a
 * fallback whose init does nothing and whose request answers at once with an EmptyOaidResult.
 * Apart from a patched result, callers therefore always get a non-null provider.
 */
package com.dradenor.oaid;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.router.ServiceFactory;

public class OaidHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static OaidProvider getOaidProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17161, new Class[0],
                OaidProvider.class);
        if (result.isSupported) {
            return (OaidProvider) result.result;
        }
        // The fallback is consulted only when the lookup returns null.
        OaidProvider service = ServiceFactory.getService(OaidProvider.class);
        if (service != null) {
            return service;
        }
        return getDefaultOaidProvider();
    }

    /**
     * 未注册服务时的兜底实现，直接回调空结果
     */
    private static OaidProvider getDefaultOaidProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17162, new Class[0],
                OaidProvider.class);
        if (result.isSupported) {
            return (OaidProvider) result.result;
        }
        // A new anonymous instance is built on each call and is not cached.
        return new OaidProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void request(Context context, OaidCallack callack) {
                if (PatchProxy.proxy(new Object[]{context, callack}, this, changeQuickRedirect, false, 17163,
                        new Class[]{Context.class, OaidCallack.class}, void.class).isSupported) {
                    return;
                }
                // The callback runs synchronously on the caller's thread, before request returns.
                // A null callack throws NullPointerException here.
                callack.onComplete(new EmptyOaidResult());
            }

            @Override
            public void init(Context context) {
            }
        };
    }
}
