/*
 * Classifies URL strings by prefix and pulls parts out of them with android.net.Uri.
 * isFileOrWebUrl combines isFileUrl and isWebUrl. getUrlPath and getHost extract parts of a URL,
 * and getThirdPathSegment works on a path such as the one getUrlPath returns. Each method first
 * lets PatchProxy.proxy supply the result when isSupported is set.
 */
package com.syronix.url;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UrlUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isWebUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 15207, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("zyb://");
    }

    public static boolean isHttpScheme(String scheme) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{scheme}, null, changeQuickRedirect, true, 15208, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (scheme == null) {
            return false;
        }
        // Compares a bare scheme name without "://", also case-sensitively.
        return "http".equals(scheme) || "https".equals(scheme);
    }

    public static boolean isFileUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 15209, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Any string whose first four characters are "file" passes, not only file: URLs.
        return url.startsWith("file");
    }

    public static boolean isFileOrWebUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 15210, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return isFileUrl(url) || isWebUrl(url);
    }

    public static String getUrlPath(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 15215, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            String path = Uri.parse(url).getPath();
            // Uri.getPath returns null for an opaque URI such as "mailto:x", and that null is
            // mapped to an empty string.
            return path != null ? path : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getThirdPathSegment(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 15216, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(path)) {
            // Only one leading slash is removed. "/a/b/c/d" becomes "a/b/c/d", splits into a, b, c
            // and d, and "c" is returned. A path of just "/" is kept, and splitting it gives no
            // segments.
            if (path.startsWith("/") && path.length() > 1) {
                path = path.substring(1);
            }
            // String.split drops trailing empty strings, so "/a/b/" yields only two segments and
            // an empty result, while "a//c" yields a, an empty string and c, and returns "c".
            String[] segments = path.split("/");
            if (segments.length > 2) {
                return segments[2];
            }
        }
        return "";
    }

    public static String getHost(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 15217, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            // Uri.getHost returns null when the URL has no authority, so this method can return
            // null as well as an empty string.
            return Uri.parse(url).getHost();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
