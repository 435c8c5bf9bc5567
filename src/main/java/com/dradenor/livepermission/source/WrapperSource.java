/*
 * Forwards every Source operation to another Source given at construction, so a caller can hold a
 * Source whose behaviour comes wholly from the wrapped one. Each method first hands its arguments
 * and their types to PatchProxy.proxy with changeQuickRedirect. When the result reports
 * isSupported, the method uses that result, or simply returns for void methods, and the wrapped
 * source is not touched.
 */
package com.dradenor.livepermission.source;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 封装一下
 */

public class WrapperSource extends Source {
    /**
     * Static, so one value is shared by all instances; every method in this class passes it to
     * PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Source mSource;

    /**
     * The source must be non-null for any call that gets past the PatchProxy check, since each
     * method then calls it directly.
     */
    public WrapperSource(Source source) {
        this.mSource = source;
    }

    @Override
    public Context getContext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16615, new Class[0], Context.class);
        if (proxyResult.isSupported) {
            return (Context) proxyResult.result;
        }
        return mSource.getContext();
    }

    @Override
    public void startActivity(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 16616, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        mSource.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (PatchProxy.proxy(new Object[]{intent, new Integer(requestCode)}, this, changeQuickRedirect, false, 16617, new Class[]{Intent.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mSource.startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean isShowRationalePermission(String permission) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 16618, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            // The proxy result is an Object, so the boolean comes back boxed and is unboxed here.
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return mSource.isShowRationalePermission(permission);
    }
}
