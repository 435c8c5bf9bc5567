/*
 * Parses decimal text into int or long values without letting bad input escape as an exception.
 * parseInt and parseLong forward to the OrDefault variants with 0, and each variant returns its
 * default for null or empty text and for anything the JDK parser rejects. Every method first asks
 * the Robust PatchProxy whether an installed patch handles the call, and returns that patch's
 * result instead when it does.
 */
package com.baidu.homework.common.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NumberParseUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int parseInt(String s) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 4813, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return parseIntOrDefault(s, 0);
    }

    public static int parseIntOrDefault(String s, int defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s,new Integer(defaultValue)}, null, changeQuickRedirect, true, 4814, new Class[]{String.class,Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (TextUtils.isEmpty(s)) {
            return defaultValue;
        }
        // No trimming happens, so " 42" or "1,000" fail here and return defaultValue with a
        // printed stack trace. Values past the int range, such as "3000000000", fail the same way.
        try {
            return Integer.parseInt(s);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    public static long parseLong(String s) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 4815, new Class[]{String.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        return parseLongOrDefault(s, 0);
    }

    public static long parseLongOrDefault(String s, long defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s,new Long(defaultValue)}, null, changeQuickRedirect, true, 4816, new Class[]{String.class,Long.TYPE}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        if (TextUtils.isEmpty(s)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(s);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
