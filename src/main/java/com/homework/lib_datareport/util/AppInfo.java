/*
 * Returns the app's version name, read once from the package manager and then kept in a static
 * field for later calls.
 */
package com.homework.lib_datareport.util;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AppInfo {
    private static String versionCache = "";
    private static String appVersion = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppInfo() {
    }

    public static String getVersionName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 8951, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            // appVersion starts empty, so the first call queries the package info; if that throws,
            // the trace is printed and the field stays empty, so the next call tries again.
            if (TextUtils.isEmpty(appVersion)) {
                try {
                    appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384).versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return appVersion;
        }
    }
}
