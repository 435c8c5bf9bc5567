/*
 * Validates url strings by parsing them with Uri and checking the scheme and host.
 */
package com.baidu.homework.common.utils;

import android.net.Uri;
import android.text.TextUtils;

/** Checks of the page urls that the web views load. */
public class UrlUtil {

    /** True for an http(s) url with a host; the pages load only such urls. */
    public static boolean checkUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && !TextUtils.isEmpty(uri.getHost());
    }
}
