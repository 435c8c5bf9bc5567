package com.syronix.page.config;

import android.app.Activity;

import com.syronix.common.web.WebSettings;
import com.syronix.page.model.BaseHybridParamsInfo;
import com.syronix.widget.CacheHybridWebView;

/**
 * Configures one web view from a page model; T ties an implementation to a WebSettings type.
 */
public interface PageConfigurator<T extends WebSettings, N extends BaseHybridParamsInfo> {

    /**
     * configure
     * By different features, classified the configurations into different
     * implements of this interface. Then could to flexible configure and
     * expend features.
     */
    public void configure(final Activity activity, final CacheHybridWebView webView, final N model);

}
