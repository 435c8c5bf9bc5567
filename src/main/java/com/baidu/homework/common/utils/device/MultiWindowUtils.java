/*
 * Detects multi-window mode by searching the text of a resource Configuration for either of two
 * marker substrings. Two methods inspect the application's configuration through BaseApplication,
 * and two inspect a given Activity's. The landscape variants also require the orientation to be
 * ORIENTATION_LANDSCAPE. Each method first offers the call to a Robust hot patch and runs its own
 * body only when no patch handles it.
 */
package com.baidu.homework.common.utils.device;

import android.app.Activity;
import android.content.res.Configuration;

import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 支持多窗口适配的工具
 */

public class MultiWindowUtils {
    /**
     * Robust hot-patch hook shared by all four methods; while it is null, PatchProxy reports each
     * call as unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 当前应用是否是在多窗模式
     *
     * @return true 多窗口模式,false 非多窗口模式
     */
    public static boolean isMultiWindowMode() {
        // If an installed patch handles this call, its boxed Boolean result is returned and the
        // marker check below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 5077, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        Configuration config = BaseApplication.getApplication().getResources().getConfiguration();
        // Matching is a plain case-sensitive substring test on the whole configuration string, so
        // a marker must appear verbatim; finding either one is enough.
        String configStr = config.toString();

        //存在多窗口标识则是多窗口模式
        return configStr.contains("hwMultiwindow-magic") || configStr.contains("hw-magic-windows");
    }

    /**
     * 当前Activity是否在多窗口模式
     *
     * @param activity 待检测的Activity
     * @return true 多窗口模式,false 非多窗口模式
     */
    public static boolean isActivityInMultiWindowMode(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 5078, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Uses the activity's own resources rather than the application's, so a null activity
        // throws NullPointerException here when no patch handles the call.
        Configuration config = activity.getResources().getConfiguration();
        String configStr = config.toString();

        //存在多窗口标识则是多窗口模式
        return configStr.contains("hwMultiwindow-magic") || configStr.contains("hw-magic-windows");
    }

    /**
     * 当前应用是否是横屏的多窗口模式
     *
     * @return true 多窗口模式, false 非多窗口模式
     */
    public static boolean isMultiWindowLandscape() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 5079, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        Configuration config = BaseApplication.getApplication().getResources().getConfiguration();
        // Both conditions must hold: a marker with portrait orientation, or landscape with no
        // marker, returns false.
        String configStr = config.toString();

        //存在多窗口标识则是多窗口模式
        return (configStr.contains("hwMultiwindow-magic") || configStr.contains("hw-magic-windows"))
                && config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 当前Activity是否在横屏模式下的多窗口模式
     *
     * @param activity 待检测的Activity
     * @return true 多窗口模式, false 非多窗口模式
     */
    public static boolean isActivityMultiWindowLandscape(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 5080, new Class[]{Activity.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Same marker-and-landscape test as isMultiWindowLandscape, applied to this activity's
        // configuration instead of the application's.
        Configuration config = activity.getResources().getConfiguration();
        String configStr = config.toString();

        //存在多窗口标识则是多窗口模式
        return (configStr.contains("hwMultiwindow-magic") || configStr.contains("hw-magic-windows"))
                && config.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
