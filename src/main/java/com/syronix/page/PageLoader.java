/*
 * BaseCacheHybridActivity calls load once, as the last step of setting up its web view.
 */
package com.syronix.page;

import com.syronix.page.model.BaseHybridParamsInfo;
import com.syronix.widget.CacheHybridWebView;

/**
 * Loads a page's URL or HTML into its web view.
 */
public interface PageLoader {
    void load(BaseHybridParamsInfo params, CacheHybridWebView webView);
}
