/*
 * Loads a hybrid page into a CacheHybridWebView from its params, using sourceUrl when it is set
 * and inline HTML otherwise.
 */
package com.syronix.page;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.export.AppContext;
import com.syronix.page.model.BaseHybridParamsInfo;
import com.syronix.router.RouterManager;
import com.syronix.widget.CacheHybridWebView;

/**
 * 默认的 URL / HTML 加载器。
 */
public class DefaultPageLoader implements PageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void load(BaseHybridParamsInfo params, CacheHybridWebView webView) {
        // A supported PatchProxy result means the call was handled there, so the normal body is
        // skipped.
        if (PatchProxy.proxy(new Object[]{params, webView}, this, changeQuickRedirect, false, 13685, new Class[]{BaseHybridParamsInfo.class, CacheHybridWebView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(params.sourceUrl)) {
            // A zyb: URL is replaced by the router's resolved address, and that address is written
            // back into params.
            if (params.sourceUrl.startsWith("zyb:")) {
                params.sourceUrl = RouterManager.instance().queryRouteBy(params.sourceUrl);
            }
            // A postFunction of 1 sends postParam's bytes as a POST body; any other value does a
            // plain load.
            if (params.postFunction == 1) {
                webView.postUrl(params.sourceUrl, params.postParam.getBytes());
            } else {
                webView.loadUrl(params.sourceUrl);
            }
        } else if (!TextUtils.isEmpty(params.inputHtml)) {
            // Reached only when sourceUrl is empty; the HTML is loaded against the app's base URL.
            webView.loadDataWithBaseURL(AppContext.getBaseUrl(), params.inputHtml, "text/html", "utf-8", "");
        }
    }
}
