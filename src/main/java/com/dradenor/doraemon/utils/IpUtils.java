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
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16177, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String str;
        try {
            str = getIpAddress(AppContext.getContext());
        } catch (Exception e) {
            if (AppContext.isDebug()) {
                ExceptionReporter.report(e);
            }
            str = "";
        }
        return StringUtils.isEmpty(str) ? sDefaultIpAddress : str;
    }

    private static String getIpAddress(Context context) {
        return null;
    }

}
