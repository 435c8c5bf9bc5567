/*
 * Returns the app's display label from the package manager, falling back to a fixed name when the
 * app context is missing or the lookup throws.
 */
package com.syronix.action.utils;

import android.content.Context;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CoreShareUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getAppName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9284, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        Context context = AppContext.getContext();
        if (context != null) {
            try {
                // Any failure reading the label is printed, and the fixed fallback name is
                // returned instead.
                return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return "示例应用";
    }
}
