/*
 * Base for page helpers: setPage stores the page, init copies its activity, web view and params
 * into fields that subclasses use, and release clears all four. Calling init before setPage leaves
 * the fields null, and a page with no web view yet leaves webView null until init runs again.
 */
package com.syronix.page.delegate;

import android.app.Activity;

import com.syronix.page.PageListener;
import com.syronix.page.model.BaseHybridParamsInfo;
import com.syronix.widget.CacheHybridWebView;

/**
 * Keeps the page a helper is bound to, and at init its activity, web view and params.
 */
public class BasePageHelper implements PageHelper {
    protected PageListener container;
    protected Activity activity;
    protected CacheHybridWebView webView;
    protected BaseHybridParamsInfo hybridParams;

    @Override
    public void setPage(PageListener pageListener) {
        this.container = pageListener;
    }

    @Override
    public void init() {
        if (container != null) {
            activity = container.getActivity();
            webView = container.getCacheWebView();
            hybridParams = container.getHybridParamsInfo();
        }
    }

    @Override
    public void release() {
        container = null;
        activity = null;
        webView = null;
        hybridParams = null;
    }
}
