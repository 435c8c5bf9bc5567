/*
 * Web client that runs the base page handling itself and then forwards page start, finish and
 * error callbacks to an optional inner HybridPageWebClient. Before each forward it copies its own
 * isReceivedError flag into the delegate, so the delegate sees this client's error state rather
 * than its own. With no delegate it behaves like a plain HybridPageWebClient.
 */
package com.syronix.page.web;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;

public class DelegatingWebClient extends HybridPageWebClient {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null when created with the no-arg constructor; every forward checks for that.
     */
    private HybridPageWebClient delegate;

    public DelegatingWebClient() {
        super();
    }

    public DelegatingWebClient(HybridPageWebClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 13864, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base handling runs first, so whatever value of isReceivedError it leaves is the one
        // copied to the delegate.
        super.onPageStarted(view, url, favicon);
        if (delegate != null) {
            delegate.isReceivedError = isReceivedError;
            delegate.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 13865, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // This wrapper's own pageFinished flag is set by super here, separately from any flag the
        // delegate keeps.
        super.onPageFinished(view, url);
        if (delegate != null) {
            delegate.isReceivedError = isReceivedError;
            delegate.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 13866, new Class[]{WebView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (delegate != null) {
            delegate.isReceivedError = isReceivedError;
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
