/*
 * Start listener whose onStart ignores every call; a base for listeners that override only what
 * they need.
 */
package com.syronix.page.web;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.common.web.WebView;
import com.syronix.widget.CacheHybridWebView;

public class EmptyStartListener implements CacheHybridWebView.UrlLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onStart(WebView webView, String url) {
        // do nothing by default.
    }
}
