/*
 * Builds its view tree in code: a vertical LinearLayout with the inflated title bar on top and a
 * RelativeLayout holding the web view below it. hybridParamsInfo is the page's one mutable record:
 * onCreate fills it from the intent, the HybridPage calls write the back, share and title flags
 * into it, and onBackPressed reads forbidBack from it. The PageDelegate and its helpers are made
 * lazily, so lifecycle callbacks touch them only if something already did. onCreate calls the
 * subclass hooks in a fixed order that ends with the page load.
 */
package com.syronix.page.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.core.CoreShareWebAction;
import com.syronix.action.core.CoreWindowConfigAction;
import com.syronix.design.title.CommonTitleBar;
import com.syronix.lib_live_h5plugin.R;
import com.syronix.page.DefaultPageLoader;
import com.syronix.page.HybridPage;
import com.syronix.page.PageListener;
import com.syronix.page.PageLoader;
import com.syronix.page.config.WebViewConfigurator;
import com.syronix.page.delegate.PageDelegate;
import com.syronix.page.delegate.PageDelegateManager;
import com.syronix.page.model.BaseHybridParamsInfo;
import com.syronix.page.web.EmptyStartListener;
import com.syronix.page.web.HybridPageWebClient;
import com.syronix.widget.CacheHybridWebView;

import java.util.List;

/**
 * A screen that shows one hybrid page: it reads its params from the intent, puts a
 * CacheHybridWebView in the root layout (webview_root_layout) under the title bar (the page's
 * static title and a back button; hidden when the page has none), configures it from the params,
 * registers the page's actions and listeners and loads the page. Subclasses choose the params
 * type, loader and helpers through the create methods. The page's calls reach the app's actions
 * through the web view's JS bridge; an action that waits for a screen's result gets it here.
 */
public class BaseCacheHybridActivity extends FragmentActivity implements PageListener, HybridPage {
    /**
     * Null until onCreate; createParamsInfo must not return null, because parseIntentData is
     * called on it straight away.
     */
    protected BaseHybridParamsInfo hybridParamsInfo;
    protected CacheHybridWebView webView;
    protected ViewGroup rootView;
    protected CommonTitleBar titleBar;
    /**
     * Stays null until getPageController runs; onPause and onDestroy check for null, so they never
     * create helpers just to shut them down.
     */
    private PageDelegate pageController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hybridParamsInfo = createParamsInfo();
        // Params are parsed before the title bar is set up, because its visibility and the static
        // title are read from them.
        hybridParamsInfo.parseIntentData(getIntent());
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(this).inflate(R.layout.common_title_bar_new, content);
        // Inflating with a root attaches the title bar to content, so it is found there; titleBar
        // must be assigned before the setTitle call below, which writes into it.
        titleBar = content.findViewById(R.id.titlebar);
        titleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setVisibility(hybridParamsInfo.isShowTitleBar ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(hybridParamsInfo.staticTitle)) {
            // This goes to this class's setTitle(String), so both the window title and the title
            // bar text are set.
            setTitle(hybridParamsInfo.staticTitle);
        }
        RelativeLayout root = new RelativeLayout(this);
        root.setId(R.id.webview_root_layout);
        webView = new CacheHybridWebView(this);
        root.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 makes the web view's root take all the height left under the
        // title bar.
        content.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // rootView is the web view's RelativeLayout, not the whole content, and it is what
        // getRootViewGroup gives the helpers.
        rootView = root;
        setContentView(content);
        WebViewConfigurator<BaseHybridParamsInfo> configurator = new WebViewConfigurator<>();
        // The web view is configured from the params before any listener is set and before
        // anything is loaded.
        configurator.configure(this, webView, hybridParamsInfo);
        configurator.setUrlLoadListener(webView, createUrlLoadListener());
        configurator.setPageStatusListener(webView, createPageStatusListener());
        webView.useJsBridge();
        // Actions are registered after the JS bridge is turned on and before the load, so they are
        // in place for the page's first calls.
        registerWebActions();
        if (isDebugEnabled()) {
            addDebugView();
        }
        // Loading comes last, so settings, listeners, actions and any debug view are all in place
        // first.
        createPageLoader().load(hybridParamsInfo, webView);
    }

    /**
     * Builds the delegate and binds it to this page once; later calls return the same instance.
     * showLoading, hideLoading or onBackPressed can be the first caller.
     */
    public PageDelegate getPageController() {
        if (pageController == null) {
            pageController = createPageDelegate();
            pageController.setPage(this);
        }
        return pageController;
    }

    /**
     * Called once, as the first step of onCreate; a subclass can return its own params type here.
     */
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
        // webView is null until onCreate sets it, so this does nothing if called earlier.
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
        // While forbidBack is set, whether from the params or from setBackEnabled(false), back
        // does nothing; the title bar's left button routes here too, so it is blocked as well.
        if (hybridParamsInfo != null && hybridParamsInfo.forbidBack) {
            return;
        }
        // super.onBackPressed is not called; the cache helper decides whether the page closes.
        getPageController().getCacheHelper().onBackPressed();
    }

    /**
     * The actions of this page that wait for a screen's result (the web view keeps them).
     */
    public CacheHybridWebView getActionManager() {
        return webView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView == null) {
            return;
        }
        // Each waiting action gets one result, as the other hosts hand them on.
        for (WebAction action : webView.getActions()) {
            // requestCode is not matched here: every waiting action is removed and handed this
            // result, so an action that needs another result must register again.
            webView.removeAction(action);
            action.onActivityResult(this, webView, requestCode, resultCode, data);
        }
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
            // The cache helper's onDestroy runs before releaseHelpers, while the helper is still
            // bound to this page.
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

    // HybridPage: loading goes through the page's load helper, window settings into its params,
    // title and back into the title bar. The page has no refresh or menu of its own, so their
    // switches change nothing; setProgress is Activity's own.

    @Override
    public void showLoading() {
        getPageController().getLoadHelper().showLoading();
    }

    @Override
    public void hideLoading() {
        getPageController().getLoadHelper().hideLoading();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void onPageEvent() {
        hideLoading();
    }

    @Override
    public void setTitle(String titleStr) {
        // The cast picks Activity's setTitle(CharSequence), so this method does not call itself.
        setTitle((CharSequence) titleStr);
        titleBar.getTitleTextView().setText(titleStr);
    }

    @Override
    public void applyWindowConfig(CoreWindowConfigAction.WindowConfigBean windowConfig, HybridWebView.ActionListener actionListener) {
        // Only the fields the web page set change anything: an empty title keeps the current one,
        // and a hideNavBar of 1 hides the title bar, but no value shows it again.
        if (!TextUtils.isEmpty(windowConfig.title)) {
            setTitle(windowConfig.title);
        }
        if (windowConfig.hideNavBar == 1) {
            setTitleVisible(false);
        }
        // Back is always reapplied: a blockNavigateBack of 1 blocks it, and any other value,
        // including 0, allows it.
        setBackEnabled(windowConfig.blockNavigateBack != 1);
        if (windowConfig.shareData != null) {
            setShareBean(windowConfig.shareData);
        }
    }

    @Override
    public void setShareBean(CoreShareWebAction.CommonShareBean shareBean) {
        // Only the params change; nothing on screen is redrawn here.
        hybridParamsInfo.newShareBean = shareBean;
        hybridParamsInfo.isShowNewShare = true;
    }

    @Override
    public void setShareEnabled(boolean enable) {
        hybridParamsInfo.isShowShare = enable;
    }

    @Override
    public void setBackEnabled(boolean enabled) {
        // Stored inverted, as the forbidBack flag that onBackPressed checks.
        hybridParamsInfo.forbidBack = !enabled;
    }

    @Override
    public void setTitleVisible(boolean visible) {
        // Params and view are kept in step, so later reads of isShowTitleBar match the screen.
        hybridParamsInfo.isShowTitleBar = visible;
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setWebListener(HybridWebView.ActionListener listener) {
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
    }

    @Override
    public void setBackVisible(boolean show) {
        // Hides only the button; the system back key still works unless back is disabled.
        titleBar.getLeftButton().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMenuVisible(boolean visible) {
    }

    @Override
    public void setCloseVisible(boolean visible) {
    }

    @Override
    public void showShareDialog(String title, String desc, String imageUrl, String defaultImageUrl, String extra, String callbackMethod, List<Integer> shareChannels, HybridWebView.ActionListener listener) {
    }
}
