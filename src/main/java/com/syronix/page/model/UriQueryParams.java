/*
 * Static helpers read one query parameter from an Android Uri and convert it to an int, String,
 * boolean or float, falling back to a caller default. Each typed method first offers the call to a
 * Robust patch through changeQuickRedirect and returns the patched result when the patch handles
 * it. Otherwise it reads the raw value and swallows the UnsupportedOperationException that opaque
 * URIs throw. The two-argument overloads only pass a fixed default of 0, an empty string or false
 * to the three-argument form.
 */
package com.syronix.page.model;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * filename : UriQueryParams
 *
 * @description：获取 Uri query 参数
 */
public class UriQueryParams {
    /**
     * Patch hook read by every PatchProxy.proxy call in this class; each method body below the
     * proxy check runs only when the proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getInt(Uri uri, String key, int def) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key, new Integer(def)}, null, changeQuickRedirect, true, 13880, new Class[]{Uri.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // If the key is absent, getQueryParameter returns null; if the Uri is opaque, such as
        // mailto:x, the caught exception leaves v as the empty string. TextUtils.isEmpty treats
        // both as empty, so def is returned.
        String v = "";
        try {
            v = uri.getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }
        // isDigitsOnly rejects signs, dots and spaces, so "42" gives 42 while "-5", "4.2" or " 7"
        // give def.
        if (!TextUtils.isEmpty(v) && TextUtils.isDigitsOnly(v)) {
            // A digit string beyond the int range, such as "99999999999", yields def too.
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    public static int getInt(Uri uri, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key}, null, changeQuickRedirect, true, 13881, new Class[]{Uri.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getInt(uri, key, 0);
    }

    public static String getString(Uri uri, String key, String def) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key, def}, null, changeQuickRedirect, true, 13882, new Class[]{Uri.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String v = "";
        try {
            v = uri.getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }
        // An empty value such as "?key=" counts as missing, so def is returned rather than "".
        if (!TextUtils.isEmpty(v)) {
            return v;
        }
        return def;
    }

    public static String getString(Uri uri, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key}, null, changeQuickRedirect, true, 13883, new Class[]{Uri.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getString(uri, key, "");
    }

    public static boolean getBoolean(Uri uri, String key, boolean def) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key, new Byte(def ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 13884, new Class[]{Uri.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // getBooleanQueryParameter returns def when the key is absent, false for "false" or "0" in
        // any letter case, and true for any other value, including an empty one.
        try {
            def = uri.getBooleanQueryParameter(key, def);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }
        return def;
    }

    public static boolean getBoolean(Uri uri, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key}, null, changeQuickRedirect, true, 13885, new Class[]{Uri.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getBoolean(uri, key, false);
    }

    public static float getFloat(Uri uri, String key, float def) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key, new Float(def)}, null, changeQuickRedirect, true, 13886, new Class[]{Uri.class, String.class, Float.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        String v = "";
        try {
            v = uri.getQueryParameter(key);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }
        // Float.parseFloat trims surrounding whitespace and accepts forms like "1.5", "-2", "1e3"
        // and "NaN", so unlike getInt a sign is allowed; "abc" falls through to def.
        if (!TextUtils.isEmpty(v)) {
            try {
                return Float.parseFloat(v);
            } catch (NumberFormatException e) {
                return def;
            }
        } else {
            return def;
        }
    }
}
