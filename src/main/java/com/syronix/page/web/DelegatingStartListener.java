/*
 * Start listener that forwards each URL load start to an optional UrlLoadListener, doing nothing
 * when none is given.
 */
package com.syronix.page.web;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;
import com.syronix.widget.CacheHybridWebView;

public class DelegatingStartListener extends EmptyStartListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null when built with the no-arg constructor; onStart then acts like its empty base.
     */
    private CacheHybridWebView.UrlLoadListener delegate;

    public DelegatingStartListener() {
    }

    public DelegatingStartListener(CacheHybridWebView.UrlLoadListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onStart(WebView webView, String url) {
        // A supported PatchProxy result means the call was handled there, so nothing is forwarded.
        if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 13867, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.onStart(webView, url);
        }
    }
}
