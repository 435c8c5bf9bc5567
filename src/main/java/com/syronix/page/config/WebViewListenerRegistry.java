/*
 * Declares three ways to attach a URL-load, layout-change or page-status listener to a
 * CacheHybridWebView. Each method returns the registry itself, which lets an implementation chain
 * the registrations in one expression.
 */
package com.syronix.page.config;

import android.view.View;

import com.syronix.page.web.HybridPageWebClient;
import com.syronix.widget.CacheHybridWebView;

public interface WebViewListenerRegistry {

    /**
     * 设置url跳转监听
     */
    public WebViewListenerRegistry setUrlLoadListener(CacheHybridWebView webView, CacheHybridWebView.UrlLoadListener urlLoadListener);

    /**
     * 设置layout变更监听
     */
    public WebViewListenerRegistry addLayoutChangeListener(CacheHybridWebView webView, View.OnLayoutChangeListener onLayoutChangeListener);

    /**
     * 设置页面状态监听
     */
    public WebViewListenerRegistry setPageStatusListener(CacheHybridWebView webView, HybridPageWebClient pageStatusListener);

}
