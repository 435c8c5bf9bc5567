/*
 * Wraps a back/forward history list from either web engine behind one type. Instances built by the
 * static getInstance overloads hold one engine list in the matching field. Every accessor checks
 * the X5 field first and falls back to the system list. Items are wrapped through
 * WebHistoryItem.getInstance, so callers never see engine history classes. All methods first defer
 * to PatchProxy and return its result when isSupported is true.
 */
package com.syronix.common.web;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WebBackForwardList {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only one of these two fields is set per instance, and a null X5 field is what routes
     * accessors to the system list.
     */
    private com.tencent.smtt.sdk.WebBackForwardList mX5WebBackForwardList;
    private android.webkit.WebBackForwardList mWebBackForwardList;

    public static WebBackForwardList getInstance(com.tencent.smtt.sdk.WebBackForwardList x5WebBackForwardList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{x5WebBackForwardList}, null, changeQuickRedirect, true, 10677, new Class[]{com.tencent.smtt.sdk.WebBackForwardList.class}, WebBackForwardList.class);
        if (proxy.isSupported) {
            return (WebBackForwardList) proxy.result;
        }
        // A null engine list yields null rather than a wrapper, so callers must null-check the
        // result, and every wrapper made here holds a non-null list.
        if (x5WebBackForwardList == null) {
            return null;
        }
        WebBackForwardList webList = new WebBackForwardList();
        webList.mX5WebBackForwardList = x5WebBackForwardList;
        return webList;
    }

    public static WebBackForwardList getInstance(android.webkit.WebBackForwardList webBackForwardList) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webBackForwardList}, null, changeQuickRedirect, true, 10678, new Class[]{android.webkit.WebBackForwardList.class}, WebBackForwardList.class);
        if (proxy.isSupported) {
            return (WebBackForwardList) proxy.result;
        }
        if (webBackForwardList == null) {
            return null;
        }
        WebBackForwardList webList = new WebBackForwardList();
        webList.mWebBackForwardList = webBackForwardList;
        return webList;
    }


    public WebHistoryItem getCurrentItem() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10679, new Class[0], WebHistoryItem.class);
        if (proxy.isSupported) {
            return (WebHistoryItem) proxy.result;
        }
        if (mX5WebBackForwardList != null) {
            // WebHistoryItem.getInstance returns null when the engine returns no item, so this
            // method can return null too.
            return WebHistoryItem.getInstance(mX5WebBackForwardList.getCurrentItem());
        } else {
            return WebHistoryItem.getInstance(mWebBackForwardList.getCurrentItem());
        }
    }


    /**
     * Answered by the engine list; together with getSize it gives the indices that getItemAtIndex
     * is meant to receive.
     */
    public int getCurrentIndex() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10680, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (mX5WebBackForwardList != null) {
            return mX5WebBackForwardList.getCurrentIndex();
        } else {
            return mWebBackForwardList.getCurrentIndex();
        }
    }


    /**
     * The index goes to the engine unchanged, with no range check added here; a null engine item
     * comes back as null.
     */
    public WebHistoryItem getItemAtIndex(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 10681, new Class[]{Integer.TYPE}, WebHistoryItem.class);
        if (proxy.isSupported) {
            return (WebHistoryItem) proxy.result;
        }
        if (mX5WebBackForwardList != null) {
            return WebHistoryItem.getInstance(mX5WebBackForwardList.getItemAtIndex(index));
        } else {
            return WebHistoryItem.getInstance(mWebBackForwardList.getItemAtIndex(index));
        }
    }


    /**
     * The count comes straight from the engine list, so for a list of 3 entries the indices to
     * pass to getItemAtIndex are 0 to 2.
     */
    public int getSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10682, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (mX5WebBackForwardList != null) {
            return mX5WebBackForwardList.getSize();
        } else {
            return mWebBackForwardList.getSize();
        }
    }
}
