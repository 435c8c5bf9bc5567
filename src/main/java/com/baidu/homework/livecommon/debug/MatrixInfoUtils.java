/*
 * Exposes static getters for three device identifiers. Each getter delegates to an IdProvider
 * implementation that is looked up lazily through ServiceLoader and cached, and logs the value it
 * returns. When no provider can be obtained, each getter returns the empty string instead of
 * failing.
 */
package com.baidu.homework.livecommon.debug;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.provider.ServiceLoader;

public class MatrixInfoUtils {

    /**
     * Stays null until a lookup succeeds, so every call retries the lookup while no provider is
     * found.
     */
    private static IdProvider infoProvider;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getOaid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6873, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        // The default "" gives callers a non-null value when there is no provider; a provider that
        // itself returns null passes that null through.
        String oaid = "";
        if (getInfoProvider() != null) {
            oaid = getInfoProvider().getOaid();
        }
        Log.e("MatrixInfoGetUtils", "oaid:" + oaid);
        return oaid;
    }

    public static String getDid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6874, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        String did = "";
        if (getInfoProvider() != null) {
            did = getInfoProvider().getDid();
        }
        Log.e("MatrixInfoGetUtils", "did:" + did);
        return did;
    }

    public static String getAdid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6875, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        String adid = "";
        if (getInfoProvider() != null) {
            adid = getInfoProvider().getAdid();
        }
        Log.e("MatrixInfoGetUtils", "adid:" + adid);
        return adid;
    }

    private static IdProvider getInfoProvider() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6876, new Class[0], IdProvider.class);
        if (proxy.isSupported) {
            return (IdProvider) proxy.result;
        }

        // The lookup runs only while the cache is empty. Any exception from ServiceLoader is
        // logged and swallowed, leaving null so the public getters fall back to "".
        if (infoProvider == null) {
            try {
                infoProvider = ServiceLoader.getService(IdProvider.class);
            } catch (Exception e) {
                Log.e("MatrixInfoGetUtils", "服务获取异常:" + e);
            }
        }
        return infoProvider;
    }
}
