/*
 * Resolves a string resource through the application held by AppContext, after checking the
 * PatchProxy hook.
 */
package com.dradenor.utils;

import android.content.res.Resources;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ResourceUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getString(int resId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(resId)}, null, changeQuickRedirect, true, 19282, new Class[]{Integer.TYPE}, String.class);
        if (proxyResult.isSupported)
            return (String) proxyResult.result;

        try {
            return AppContext.getApplication().getString(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after Resources.NotFoundException: the id itself is returned as decimal
        // text, so resId 42 yields "42" instead of an exception or null.
        return String.valueOf(resId);
    }
}
