package com.syronix.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.cache.WebCacheManager;
import com.syronix.common.web.WebResourceError;
import com.syronix.common.web.WebResourceRequest;
import com.syronix.common.web.WebSettings;
import com.syronix.common.web.WebView;
import com.syronix.export.AppContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hybrid SDK's web view: a HybridWebView with a cache strategy, listeners for the start and
 * failure of a load, actions that belong to this view alone, and the activity that pages opened
 * from it use.
 */
public class CacheHybridWebView extends HybridWebView {

    /**
     * Hears each url that the view starts to load.
     */
    public interface UrlLoadListener {
        void onStart(WebView webView, String url);
    }

    /**
     * Hears the loads that fail before the page arrives.
     */
    public static class UrlLoadAdapter {
        public void onError(WebView view, IOException error, String url) {
        }
    }

    public interface ReceivedErrorListener {
        void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);
    }

    /**
     * Decides whether destroy keeps the view alive (true) instead of destroying it.
     */
    public interface InterceptDestroyDelegate {
        boolean interceptDestroyMethod(CacheHybridWebView cacheHybridWebView);
    }

    private final Map<String, WebAction> hereditaryActions = new HashMap<>();
    private final List<WebAction> runningActions = new ArrayList<>();
    private WebCacheManager.CacheStrategy cacheStrategy = WebCacheManager.CacheStrategy.NORMAL;
    private UrlLoadListener urlLoadListener;
    private UrlLoadAdapter urlLoadAdapter;
    private ReceivedErrorListener receivedErrorListener;
    private InterceptDestroyDelegate interceptDestroyDelegate;
    private String openWindowClassName;
    private boolean allowFileSchema;
    private boolean ignoreUnknownProtocol;
    private boolean jsBridgeUsed;
    /** The cache mode that realReLoad puts back once its page has loaded; null when none waits. */
    private Integer modeAfterReload;

    public CacheHybridWebView(Context context) {
        super(context);
    }

    public CacheHybridWebView(Context context, boolean isX5Kit) {
        super(context, isX5Kit);
    }

    public CacheHybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCacheStrategy(WebCacheManager.CacheStrategy strategy) {
        cacheStrategy = strategy;
        switch (strategy) {
            case FORCE:
                getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                break;
            case NO_CACHE:
                getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                break;
            default:
                getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                break;
        }
    }

    public WebCacheManager.CacheStrategy getCacheStrategy() {
        return cacheStrategy;
    }

    public void setUrlLoadListener(UrlLoadListener listener) {
        urlLoadListener = listener;
    }

    public void setUrlLoadAdapter(UrlLoadAdapter adapter) {
        urlLoadAdapter = adapter;
    }

    public UrlLoadAdapter getUrlLoadAdapter() {
        return urlLoadAdapter;
    }

    public void setiReceivedErrorListener(ReceivedErrorListener listener) {
        receivedErrorListener = listener;
    }

    public ReceivedErrorListener getReceivedErrorListener() {
        return receivedErrorListener;
    }

    public void setWhetherInterceptDestroyMethodDelegate(InterceptDestroyDelegate delegate) {
        interceptDestroyDelegate = delegate;
    }

    /**
     * The activity class that pages opened from this view's pages use.
     */
    public void setOpenWindowClassName(String className) {
        openWindowClassName = className;
    }

    public String getOpenWindowClassName() {
        return openWindowClassName;
    }

    public void setAllowFileSchema(boolean allow) {
        allowFileSchema = allow;
        getSettings().setAllowFileAccess(allow);
    }

    public boolean isAllowFileSchema() {
        return allowFileSchema;
    }

    public void setIgnoreUnknownProtocol(boolean ignore) {
        ignoreUnknownProtocol = ignore;
    }

    public boolean isIgnoreUnknownProtocol() {
        return ignoreUnknownProtocol;
    }

    /**
     * An action that this view answers by the name, before any other of that name.
     */
    public void registerHereditrayAction(String name, WebAction action) {
        hereditaryActions.put(name, action);
    }

    public WebAction getHereditrayAction(String name) {
        return hereditaryActions.get(name);
    }

    /**
     * Keeps an action that has started, so that it can get its activity result.
     */
    public void putAction(WebAction action) {
        if (action != null && !runningActions.contains(action)) {
            runningActions.add(action);
        }
    }

    public void removeAction(WebAction action) {
        runningActions.remove(action);
    }

    public List<WebAction> getActions() {
        return new ArrayList<>(runningActions);
    }

    /**
     * Lets the page call the app's actions through HybridActionManager (once per view).
     */
    public void useJsBridge() {
        if (!jsBridgeUsed) {
            jsBridgeUsed = true;
            AppContext.integrateJsBridge(this, 1);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (urlLoadListener != null && url != null && !url.startsWith("javascript:")) {
            urlLoadListener.onStart(this, url);
        }
        super.loadUrl(url);
    }

    /**
     * Loads the current page again from the network, whatever the cache strategy says; the
     * cache mode it had comes back when that page has finished loading.
     */
    public void realReLoad() {
        if (modeAfterReload == null) {
            modeAfterReload = getSettings().getCacheMode();
        }
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        reload();
    }

    @Override
    protected void onPageLoadFinished() {
        if (modeAfterReload != null) {
            getSettings().setCacheMode(modeAfterReload);
            modeAfterReload = null;
        }
    }

    @Override
    public void destroy() {
        if (interceptDestroyDelegate != null && interceptDestroyDelegate.interceptDestroyMethod(this)) {
            return;
        }
        runningActions.clear();
        hereditaryActions.clear();
        super.destroy();
    }
}
