/*
 * Helpers for parsing a URL into a Uri and reading its query parameters, falling back to an empty
 * Uri or a caller's default value. Each method first asks the patch proxy and returns the proxy's
 * result when it is supported.
 */
package com.baidu.homework.livecommon.util;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UriUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Uri parseUri(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 7810, new Class[]{String.class}, Uri.class);
        if (proxy.isSupported) {
            return (Uri) proxy.result;
        }
        // A null or empty url returns Uri.EMPTY instead of being parsed.
        if (!isNotEmpty(url)) return Uri.EMPTY;
        return Uri.parse(url);
    }

    /**
     * Only plain digit strings are parsed. For example, "-3" or "1.5" returns defValue. A digit
     * string beyond int range, such as "99999999999", also returns defValue.
     */
    public static int getIntParam(Uri uri, String key, int defValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, key, new Integer(defValue)}, null, changeQuickRedirect, true, 7811, new Class[]{Uri.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A missing key gives null, which TextUtils.isEmpty treats as empty, so it falls through
        // to defValue.
        String param = uri.getQueryParameter(key);
        if (!TextUtils.isEmpty(param) && TextUtils.isDigitsOnly(param)) {
            try {
                return Integer.parseInt(param);
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }

    public static String getStringParam(Uri uri, String key, String defValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri, key, defValue}, null, changeQuickRedirect, true, 7813, new Class[]{Uri.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String param = uri.getQueryParameter(key);
        // An empty value, as in "?key=", counts as absent and returns defValue.
        if (!TextUtils.isEmpty(param)) {
            return param;
        }
        return defValue;
    }

    private static boolean isNotEmpty(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 7818, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return !TextUtils.isEmpty(url);
    }
}
