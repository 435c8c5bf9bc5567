/*
 * Static accessors for app-level settings (platform name, Wx app ids, pad adaptation) read from a
 * service located through ServiceLoader. Each getter starts from a built-in default literal and
 * swaps in the service's value when getService returns one. It then logs the outcome at error
 * level under TAG and returns it. getService loads the service lazily and keeps it in a static
 * field shared by all getters.
 */
package com.baidu.homework.livecommon.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.rlog.util.RLogUtil;
import com.syronix.spi.provider.ServiceLoader;

public class AppConfig {

    public static final String TAG = "b";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getPlatform() {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 7477, new Class[]{},
                String.class);
        if (pxr.isSupported) {
            return (String) pxr.result;
        }

        // Default used when no service can be loaded.
        String platform = "yikeAPP";
        if (getService() != null) {
            // The service's value replaces the default even if it is null or empty.
            platform = getService().getAppName();
        }
        RLogUtil.error(TAG, "platform:" + platform);
        return platform;
    }

    public static String getWxAppId() {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 7478, new Class[]{},
                String.class);
        if (pxr.isSupported) {
            return (String) pxr.result;
        }

        String wxAppId = "YOUR_WX_APP_ID";
        if (getService() != null) {
            wxAppId = getService().getWxAppId();
        }
        RLogUtil.error(TAG, "wxAppId:" + wxAppId);
        return wxAppId;
    }

    public static String getWxAppIdDebug() {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 7479, new Class[]{},
                String.class);
        if (pxr.isSupported) {
            return (String) pxr.result;
        }

        String wxAppIdDebug = "YOUR_WX_APP_ID_DEBUG";
        if (getService() != null) {
            wxAppIdDebug = getService().getWxSecondAppId();
        }
        RLogUtil.error(TAG, "wxAppIdDebug:" + wxAppIdDebug);
        return wxAppIdDebug;
    }

    public static String getWxAppletId() {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 7480, new Class[]{},
                String.class);
        if (pxr.isSupported) {
            return (String) pxr.result;
        }

        String wxAppletId = "YOUR_WX_APPLET_ID";
        if (getService() != null) {
            wxAppletId = getService().getGhId();
        }
        RLogUtil.error(TAG, "wxAppletId:" + wxAppletId);
        return wxAppletId;
    }

    /**
     * 是否适配pad
     */
    public static boolean isAdaptPad() {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 7483, new Class[]{},
                boolean.class);
        if (pxr.isSupported) {
            return (boolean) pxr.result;
        }

        // Defaults to true when no service is available.
        boolean isAdapt = true;
        if (getService() != null) {
            isAdapt = getService().isDebugMode();
        }
        RLogUtil.error(TAG, "isAdaptPad:" + isAdapt);
        return isAdapt;
    }


    /**
     * Cached service instance; stays null until a load succeeds.
     */
    private static com.baidu.homework.appconfig.AppConfig service;

    private static com.baidu.homework.appconfig.AppConfig getService() {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 7484, new Class[]{},
                com.baidu.homework.appconfig.AppConfig.class);
        if (pxr.isSupported) {
            return (com.baidu.homework.appconfig.AppConfig) pxr.result;
        }

        // A failed load leaves service null, so the next call tries ServiceLoader again instead of
        // caching the failure.
        if (service == null) {
            try {
                service = ServiceLoader.load(com.baidu.homework.appconfig.AppConfig.class);
            } catch (Exception e) {
                RLogUtil.error(TAG, "服务获取异常:" + e);
            }
        }
        return service;
    }
}
