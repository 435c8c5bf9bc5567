/*
 * Web client for hybrid pages that passes start, finish and error callbacks to the error-page
 * adapter and records once a page has finished loading. The flag is only ever set, never reset, so
 * after the first finish isPageFinished stays true, even across later loads or errors.
 */
package com.syronix.page.web;

import android.graphics.Bitmap;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

/**
 * Hybrid 页面默认的 WebViewClient，记录页面是否已加载完成。
 */
public class HybridPageWebClient extends HybridWebView.ErrorPageStatusAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean pageFinished = false;

    public HybridPageWebClient() {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // When PatchProxy reports the call as supported, it has handled it and the base adapter is
        // not called.
        if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 13860, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 13861, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPageFinished(view, url);
        // Set after the base handling, so a supported PatchProxy result for this call leaves the
        // flag unchanged.
        pageFinished = true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 13862, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    public boolean isPageFinished() {
        return pageFinished;
    }
}
