/*
 * Builds URLs for web pages. decorateUrl adds screen-size and page-version query parameters to
 * file or web URLs, appendQueryParam adds one key/value pair, and extractQueryParams moves a URL's
 * query parameters into a map and returns the URL without its query. Each method first lets
 * PatchProxy.proxy supply the result when isSupported is set.
 */
package com.syronix.url;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.common.net.json.HybridHttpStack;
import com.baidu.homework.common.ui.dimen.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.export.AppContext;

import java.util.Map;

public class UrlBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String decorateUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 15220, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Empty strings and URLs that UrlUtils.isFileOrWebUrl rejects come back unchanged.
        if (TextUtils.isEmpty(url) || !UrlUtils.isFileOrWebUrl(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String fragment = uri.getFragment();
        String baseUrl = uri.getScheme() + ":" + uri.getEncodedSchemeSpecificPart();
        String decorated = baseUrl + ((!baseUrl.contains("?") ? "?" : "&") + "deviceW=" + DensityUtils.getScreenWidth() + "&deviceH=" + DensityUtils.getScreenHeight() + "&H5WebPageV=1.5");
        if (HybridHttpStack.isTipsEnabled()) {
            decorated = decorated + "&__tips__=1";
        }
        String processed = AppContext.processUrl(decorated);
        // An empty result from AppContext.processUrl falls back to the decorated URL.
        if (TextUtils.isEmpty(processed)) {
            processed = decorated;
        }
        fragment = !TextUtils.isEmpty(fragment) ? "#" + fragment : "";
        return processed + fragment;
    }

    public static String appendQueryParam(String url, String key, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, key, value}, null, changeQuickRedirect, true, 15221, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Pairs with an empty key or value are ignored. Both are appended as given, without
        // encoding, so "a.com/p" with k and v gives "a.com/p?k=v".
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (url.contains("?")) {
                url = url + "&" + key + "=" + value;
            } else {
                url = url + "?" + key + "=" + value;
            }
        }
        return url;
    }

    public static String extractQueryParams(String url, Map<String, Object> map) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, map}, null, changeQuickRedirect, true, 15222, new Class[]{String.class, Map.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            int queryStart = url.indexOf("?");
            // A '?' at index 0 does not count as a query start, and the URL is returned as is.
            if (queryStart > 0) {
                Uri uri = Uri.parse(url);
                for (String name : uri.getQueryParameterNames()) {
                    for (String value : uri.getQueryParameters(name)) {
                        if (!TextUtils.isEmpty(name)) {
                            map.put(name, value);
                        }
                    }
                }
                url = url.substring(0, queryStart);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return url;
    }
}
