/*
 * Routes a scheme string to a native page. isAppRouterScheme only checks for the "approuter"
 * prefix. jumpNativePage looks the path up with NativeScheme.tryFindLandPageByScheme, then takes
 * one of two routes: it hands the parsed Uri to the AbsRouteServiceProvider registered for the
 * scheme's service class, or it rewrites the path with formatUri and navigates through ARouter.
 * Both methods first let a patch held in changeQuickRedirect supply the result and skip the body.
 */
package com.baidu.homework.routernative;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.router.service.RouterService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.abs.AbsRouteServiceProvider;

/**
 * 页面跳转对外服务
 *
 */
public class NativeSchemeUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isAppRouterScheme(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 8674,
                new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A null or empty path gives false; otherwise only the prefix is tested, so "approuterfoo"
        // also returns true.
        return !TextUtils.isEmpty(path) && path.startsWith("approuter");
    }

    /**
     * scheme跳转
     */
    public static boolean jumpNativePage(Activity activity, String path, int code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, path, new Integer(code)}, null,
                changeQuickRedirect, true, 8675, new Class[]{Activity.class, String.class, Integer.TYPE},
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        LogcatHelper.logError("NativeSchemeUtil.jumpNativePage11111 path = [" + path + "] return false" +
                "  activity=" + activity);
        // A null activity or empty path returns false before any scheme lookup is made.
        if (activity == null || TextUtils.isEmpty(path)) {
            LogcatHelper.logError("NativeSchemeUtil.jumpNativePage path = [" + path + "] return false" +
                    "  activity=" + activity);
            return false;
        }
        NativeScheme nativeScheme = NativeScheme.tryFindLandPageByScheme(path);
        // NONE means no scheme matched the path, so nothing navigates.
        if (nativeScheme == NativeScheme.NONE) {
            LogcatHelper.logError("NativeSchemeUtil.jumpNativePage path = [" + path + "] return false" +
                    "  ");
            return false;
        }
        // Service mode wins whenever a service class is set: packagePath is then never consulted,
        // and the method returns true after navigate.
        if (nativeScheme.getServiceClazz() != null) {
            LogcatHelper.logError("NativeSchemeUtil.jumpNativePage [service mode], found.");
            ((AbsRouteServiceProvider) ServiceManager.getInstance().getService(nativeScheme.getServiceClazz())).navigate(activity, Uri.parse(path));
        } else {
            String packagePath = nativeScheme.getPackagePath();
            LogcatHelper.logError("NativeSchemeUtil.jumpNativePage packagePath = [" + packagePath + "]");
            Uri formatUri = NativeScheme.formatUri(path, packagePath);
            if (formatUri == null) {
                LogcatHelper.logError("NativeSchemeUtil.jumpNativePage [match packagePath mode]，not found, return.");
                return false;
            } else if (code > 0) {
                LogcatHelper.logError("NativeSchemeUtil.jumpNativePage , run, code");
                ARouter.getInstance().build(formatUri).navigation(activity, code);
            } else {
                Object navigation = ARouter.getInstance().build(formatUri).navigation();
                // Without a request code, only a RouterService result is acted on; any other
                // navigation result is dropped, yet true is still returned.
                if (navigation instanceof RouterService) {
                    LogcatHelper.logError("NativeSchemeUtil.jumpNativePage , run");
                    ((RouterService) navigation).navigate(activity, formatUri);
                }
            }
        }
        // True means a matching route was dispatched, not that a page was confirmed open.
        return true;
    }
}
