/*
 * Supplies Glide with connectivity monitors that ignore network changes, so requests are not
 * restarted when connectivity comes back. It also offers a static check for Huawei or Honor
 * devices running below Android M. Callers can use that check to decide when to install this
 * factory. Every method first lets PatchProxy substitute a patched result.
 */
package com.baidu.homework.common.net.img;

import android.content.Context;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Locale;

public class HuaweiConnectivityFactory implements com.bumptech.glide.manager.ConnectivityMonitorFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isLegacyHuawei() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2575, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Example: SDK 22 with brand "HUAWEI" returns true, while SDK 23 returns false whatever
        // the brand is.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M && isHuaweiBrand();
    }

    private static boolean isHuaweiBrand() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2576, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String brand = Build.BRAND;
        // A missing brand counts as not Huawei.
        if (brand == null) {
            return false;
        }
        // Locale.ROOT keeps the lowercasing the same on every device locale; the substring match
        // means any brand containing "honor" or "huawei", such as "HONOR", matches.
        String lowerBrand = brand.toLowerCase(Locale.ROOT);
        return lowerBrand.contains("huawei") || lowerBrand.contains("honor");
    }

    // Hands out a connectivity monitor that does nothing.
    @Override
    public com.bumptech.glide.manager.ConnectivityMonitor build(Context context, com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener listener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, listener}, this, changeQuickRedirect, false, 2577, new Class[]{Context.class, com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener.class}, com.bumptech.glide.manager.ConnectivityMonitor.class);
        if (proxy.isSupported) {
            return (com.bumptech.glide.manager.ConnectivityMonitor) proxy.result;
        }
        // The listener is never stored or called, and nothing is registered, so the lifecycle
        // callbacks have nothing to start or release.
        return new com.bumptech.glide.manager.ConnectivityMonitor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onDestroy() {
            }
        };
    }
}
