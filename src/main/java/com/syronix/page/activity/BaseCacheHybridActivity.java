package com.syronix.page.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.syronix.lib_live_h5plugin.R;
import com.syronix.page.DefaultPageLoader;
import com.syronix.page.PageListener;
import com.syronix.page.PageLoader;
import com.syronix.page.config.WebViewConfigurator;
import com.syronix.page.delegate.PageDelegate;
import com.syronix.page.delegate.PageDelegateManager;
import com.syronix.page.model.BaseHybridParamsInfo;
import com.syronix.page.web.EmptyStartListener;
import com.syronix.page.web.HybridPageWebClient;
import com.syronix.widget.CacheHybridWebView;

/**
 * A screen that shows one hybrid page: it reads its params from the intent, puts a
 * CacheHybridWebView in the root layout (webview_root_layout), configures it from the params,
 * registers the page's actions and listeners and loads the page. Subclasses choose the params
 * type, loader and helpers through the create methods.
 */
public class BaseCacheHybridActivity extends FragmentActivity implements PageListener {
    protected BaseHybridParamsInfo hybridParamsInfo;
    protected CacheHybridWebView webView;
    protected ViewGroup rootView;
    private PageDelegate pageController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hybridParamsInfo = createParamsInfo();
        hybridParamsInfo.parseIntentData(getIntent());
        RelativeLayout root = new RelativeLayout(this);
        root.setId(R.id.webview_root_layout);
        webView = new CacheHybridWebView(this);
        root.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView = root;
        setContentView(root);
        WebViewConfigurator<BaseHybridParamsInfo> configurator = new WebViewConfigurator<>();
        configurator.configure(this, webView, hybridParamsInfo);
        configurator.setUrlLoadListener(webView, createUrlLoadListener());
        configurator.setPageStatusListener(webView, createPageStatusListener());
        registerWebActions();
        if (isDebugEnabled()) {
            addDebugView();
        }
        createPageLoader().load(hybridParamsInfo, webView);
    }

    public PageDelegate getPageController() {
        if (pageController == null) {
            pageController = createPageDelegate();
            pageController.setPage(this);
        }
        return pageController;
    }

    public BaseHybridParamsInfo createParamsInfo() {
        return new BaseHybridParamsInfo();
    }

    public PageLoader createPageLoader() {
        return new DefaultPageLoader();
    }

    public PageDelegate createPageDelegate() {
        return new PageDelegateManager();
    }

    public HybridPageWebClient createPageStatusListener() {
        return new HybridPageWebClient();
    }

    public CacheHybridWebView.UrlLoadListener createUrlLoadListener() {
        return new EmptyStartListener();
    }

    /**
     * Actions this page adds to its web view; the base page adds none.
     */
    public void registerWebActions() {
    }

    public boolean isDebugEnabled() {
        return false;
    }

    public void addDebugView() {
    }

    public BaseHybridParamsInfo getWebParams() {
        return hybridParamsInfo;
    }

    /**
     * The app came to the foreground with this page on top.
     */
    public void C() {
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * The app went to the background with this page on top.
     */
    public void D() {
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        if (hybridParamsInfo != null && hybridParamsInfo.forbidBack) {
            return;
        }
        getPageController().getCacheHelper().onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageController != null) {
            pageController.getLoadHelper().onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (pageController != null) {
            pageController.getCacheHelper().onDestroy();
            pageController.releaseHelpers();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public CacheHybridWebView getCacheWebView() {
        return webView;
    }

    @Override
    public BaseHybridParamsInfo getHybridParamsInfo() {
        return hybridParamsInfo;
    }

    @Override
    public ViewGroup getRootViewGroup() {
        return rootView;
    }
}
