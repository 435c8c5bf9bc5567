package com.dradenor.doraemon.utils;

import android.content.Context;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;

/**
 * Ip地址工具类
 *
 */
public class IpUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String sDefaultIpAddress = "0.0.0.0";

    public static String getIpAddress() {
        // When a Robust patch installed on changeQuickRedirect claims this call, its result
        // replaces the body below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16177, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String ipAddress;
        try {
            ipAddress = getIpAddress(AppContext.getContext());
        } catch (Exception e) {
            if (AppContext.isDebug()) {
                ExceptionReporter.report(e);
            }
            ipAddress = "";
        }
        return StringUtils.isEmpty(ipAddress) ? sDefaultIpAddress : ipAddress;
    }

    private static String getIpAddress(Context context) {
        return null;
    }

}
