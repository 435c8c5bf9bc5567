/*
 * Wraps one navigation history entry from either web engine. The static getInstance overloads
 * store the given engine item in the matching field, or return null for a null item, which is how
 * WebBackForwardList passes missing entries through. Each getter first lets PatchProxy supply the
 * value. Otherwise it asks the X5 item if one is present and the system item if not. Instances
 * hold no copies, so every value is read live from the engine object.
 */
package com.syronix.common.web;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WebHistoryItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Instances built by getInstance have one of these two fields non-null, and the X5 field is
     * checked first.
     */
    private com.tencent.smtt.sdk.WebHistoryItem mX5WebHistoryItem;
    private android.webkit.WebHistoryItem mWebHistoryItem;

    public static WebHistoryItem getInstance(com.tencent.smtt.sdk.WebHistoryItem x5WebHistoryItem) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{x5WebHistoryItem}, null, changeQuickRedirect, true, 10686, new Class[]{com.tencent.smtt.sdk.WebHistoryItem.class}, WebHistoryItem.class);
        if (proxy.isSupported) {
            return (WebHistoryItem) proxy.result;
        }
        // Null in, null out: no wrapper around a missing item is created here, so getters on such
        // instances always find one field set.
        if (x5WebHistoryItem == null) {
            return null;
        }
        WebHistoryItem webItem = new WebHistoryItem();
        webItem.mX5WebHistoryItem = x5WebHistoryItem;
        return webItem;
    }

    public static WebHistoryItem getInstance(android.webkit.WebHistoryItem webHistoryItem) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webHistoryItem}, null, changeQuickRedirect, true, 10687, new Class[]{android.webkit.WebHistoryItem.class}, WebHistoryItem.class);
        if (proxy.isSupported) {
            return (WebHistoryItem) proxy.result;
        }
        if (webHistoryItem == null) {
            return null;
        }
        WebHistoryItem webItem = new WebHistoryItem();
        webItem.mWebHistoryItem = webHistoryItem;
        return webItem;
    }


    /**
     * Returns the engine's URL for the entry, which may differ from getOriginalUrl.
     */
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10688, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (mX5WebHistoryItem != null) {
            return mX5WebHistoryItem.getUrl();
        } else {
            return mWebHistoryItem.getUrl();
        }
    }


    /**
     * Returns the engine's original URL for the entry as-is.
     */
    public String getOriginalUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10689, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (mX5WebHistoryItem != null) {
            return mX5WebHistoryItem.getOriginalUrl();
        } else {
            return mWebHistoryItem.getOriginalUrl();
        }
    }


    /**
     * Returns the title the engine holds for this entry.
     */
    public String getTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10690, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (mX5WebHistoryItem != null) {
            return mX5WebHistoryItem.getTitle();
        } else {
            return mWebHistoryItem.getTitle();
        }
    }


    /**
     * The favicon comes straight from the engine and may be null when the engine has none.
     */
    public Bitmap getFavicon() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10691, new Class[0], Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        if (mX5WebHistoryItem != null) {
            return mX5WebHistoryItem.getFavicon();
        } else {
            return mWebHistoryItem.getFavicon();
        }
    }
}
