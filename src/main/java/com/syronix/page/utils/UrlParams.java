/*
 * Reads query parameters from URL strings with android.net.Uri. When the URL is null or empty, or
 * the parameter is missing or unusable, each reader falls back to a caller default or a fixed
 * value. moveFragmentToQuery rewrites a URL whose fragment carries a query. Every reader runs
 * hasText first, so Uri.parse never sees a null or empty URL. Each method returns the result from
 * PatchProxy when it reports a registered replacement.
 */
package com.syronix.page.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UrlParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean hasQueryParam(String url, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, key}, null, changeQuickRedirect, true, 13968, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (!hasText(url)) {
            return false;
        }
        String queryParam = null;
        // getQueryParameter throws UnsupportedOperationException for an opaque URI, one with no
        // slash after the scheme; that case is logged and reported as absent.
        try {
            queryParam = Uri.parse(url).getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }
        if (queryParam != null) {
            return true;
        }
        return false;
    }

    public static String moveFragmentToQuery(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 13969, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return url;
        }
        String fragment = uri.getFragment();
        if (TextUtils.isEmpty(fragment) || !fragment.contains("?")) {
            return url;
        }
        // Limit -1 keeps trailing empty strings, so "/home?" still yields two elements; for
        // "a?b?c", only "a" and "b" reach the result.
        String[] fragmentArray = fragment.split("\\?", -1);
        String host = uri.getSchemeSpecificPart();
        String baseUrl = uri.getScheme() + ":" + host;
        return ((!host.contains("?") ? baseUrl + "?" : baseUrl + "&") + fragmentArray[1]) + "#" + fragmentArray[0];
    }

    /**
     * Parses the value only when it is non-empty and made of digits; "-5" fails isDigitsOnly, and
     * "3000000000" makes parseInt overflow, so both return defaultValue.
     */
    public static int getIntParam(String url, String key, int defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 13970, new Class[]{String.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (!hasText(url)) {
            return defaultValue;
        } else {
            String parameter = Uri.parse(url).getQueryParameter(key);
            if (!TextUtils.isEmpty(parameter) && TextUtils.isDigitsOnly(parameter)) {
                try {
                    return Integer.parseInt(parameter);
                } catch (NumberFormatException e) {
                    return defaultValue;
                }
            }
            return defaultValue;
        }
    }

    /**
     * Follows the same rules as getIntParam with 0 as the fallback, so a stored "0" and a missing
     * key give the same result.
     */
    public static int getIntParamOrZero(String url, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, key}, null, changeQuickRedirect, true, 13971, new Class[]{String.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (!hasText(url)) {
            return 0;
        } else {
            String parameter = Uri.parse(url).getQueryParameter(key);
            if (!TextUtils.isEmpty(parameter) && TextUtils.isDigitsOnly(parameter)) {
                try {
                    return Integer.parseInt(parameter);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
            return 0;
        }
    }

    public static String getStringParam(String url, String key, String defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, key, defaultValue}, null, changeQuickRedirect, true, 13972, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (!hasText(url)) {
            return defaultValue;
        } else {
            String parameter = Uri.parse(url).getQueryParameter(key);
            // An empty value such as "?k=" is treated like a missing one and yields defaultValue.
            if (!TextUtils.isEmpty(parameter)) {
                return parameter;
            }
            return defaultValue;
        }
    }

    public static String getStringParamOrEmpty(String url, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, key}, null, changeQuickRedirect, true, 13973, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (!hasText(url)) {
            return "";
        } else {
            // a missing parameter yields an empty string
            String parameter = Uri.parse(url).getQueryParameter(key);
            // Unlike getStringParam, an empty value also comes back as "".
            return parameter != null ? parameter : "";
        }
    }

    public static boolean getBoolParam(String url, String key, boolean defaultValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, key, new Byte(defaultValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13975, new Class[]{String.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (!hasText(url)) {
            return defaultValue;
        } else {
            // getBooleanQueryParameter returns false for "false" or "0" in any case and true for
            // any other present value, so "?k=" gives true; defaultValue applies only when the key
            // is absent.
            return Uri.parse(url).getBooleanQueryParameter(key, defaultValue);
        }
    }

    public static boolean getBoolParamOrFalse(String url, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, key}, null, changeQuickRedirect, true, 13976, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (!hasText(url)) {
            return false;
        } else {
            // Same as getBoolParam with false as the default.
            return Uri.parse(url).getBooleanQueryParameter(key, false);
        }
    }

    private static boolean hasText(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 13978, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Both null and the empty string count as no text.
        return !TextUtils.isEmpty(url);
    }
}
