/*
 * Derives a cache file name from an address, falling back to StringUtils.toCacheName.
 */
package com.baidu.homework.common.utils;

import android.net.Uri;

public class URLUtils {
    /** The last path segment of the address, or its hex MD5 when it has none. */
    public static String getFileName(String url) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        // The query isn't part of the path, so addresses that differ only in their query share a
        // name.
        return name == null || name.isEmpty() ? StringUtils.toCacheName(url) : name;
    }
}
