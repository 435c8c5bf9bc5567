/*
 * Wraps exactly one engine view inside a FrameLayout and forwards every loading, script, history,
 * cache and lifecycle call to it by branching on isX5Kit. The engine is chosen for good at
 * construction; the other engine's field stays null, so getSystemWebView or getX5WebView returns
 * null for the kit not in use. The client setters keep the app's client and install a proxy that
 * turns engine callbacks into the app's types and passes this wrapper as the view. The view-level
 * setters apply to both the frame and the inner engine view.
 */
package com.syronix.common.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.syronix.common.web.proxy.SystemWebChromeClientProxy;
import com.syronix.common.web.proxy.SystemWebViewClientProxy;
import com.syronix.common.web.proxy.X5WebChromeClientProxy;
import com.syronix.common.web.proxy.X5WebViewClientProxy;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's web view: a frame holding one engine's view, the system WebView or Tencent X5, and
 * handing the app's clients and settings to it. The system engine is the default; X5 is used only
 * when asked for.
 */
public class WebView extends FrameLayout implements IWebView {

    /**
     * Values returned by useKitType: 0 for the system engine, 1 for X5.
     */
    public static final int KIT_TYPE_SYSTEM = 0;
    public static final int KIT_TYPE_X5 = 1;

    /**
     * Shared by every instance across threads; incrementAndGet makes each index unique, starting
     * at 1, so the first WebView built gets 1, the second 2, and so on.
     */
    private static final AtomicInteger sCount = new AtomicInteger();

    /**
     * Final, so the engine never changes after construction and every method can branch on this
     * flag alone.
     */
    private final boolean isX5Kit;
    private final int webViewIndex = sCount.incrementAndGet();
    private android.webkit.WebView mSystemWebView;
    private com.tencent.smtt.sdk.WebView mX5WebView;
    /**
     * Wraps the chosen engine's settings object; created once in the constructor.
     */
    private WebSettings mSettings;
    /**
     * The app-level clients as last set, returned by the getters; the engine itself holds proxies
     * around them, not these objects.
     */
    private WebViewClient mWebViewClient;
    private WebChromeClient mWebChromeClient;

    /**
     * Defaults to the system engine with no attributes.
     */
    public WebView(Context context) {
        this(context, null, false);
    }

    public WebView(Context context, boolean isX5Kit) {
        this(context, null, isX5Kit);
    }

    /**
     * Layout-inflation constructor; it always picks the system engine.
     */
    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    public WebView(Context context, AttributeSet attrs, boolean isX5Kit) {
        // The frame is built before either engine view exists, so getView() returns null until one
        // of the branches below assigns a field.
        super(context, attrs);
        this.isX5Kit = isX5Kit;
        if (isX5Kit) {
            // The engine view gets only the context; attrs style this frame, not the inner view.
            mX5WebView = new com.tencent.smtt.sdk.WebView(context);
            mSettings = new WebSettings(mX5WebView.getSettings());
            // The engine view fills the frame in both directions, so it always takes the frame's
            // size.
            addView(mX5WebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mSystemWebView = new android.webkit.WebView(context);
            mSettings = new WebSettings(mSystemWebView.getSettings());
            addView(mSystemWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Always goes to the system WebView class, whichever kit an instance uses.
     */
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    @Override
    public int useKitType() {
        return isX5Kit ? KIT_TYPE_X5 : KIT_TYPE_SYSTEM;
    }

    public boolean isX5Kit() {
        return isX5Kit;
    }

    @Override
    public int getWebViewIndex() {
        return webViewIndex;
    }

    @Override
    public View getView() {
        // Returns the one engine view that was added to this frame.
        return isX5Kit ? mX5WebView : mSystemWebView;
    }

    @Override
    public android.webkit.WebView getSystemWebView() {
        return mSystemWebView;
    }

    @Override
    public com.tencent.smtt.sdk.WebView getX5WebView() {
        return mX5WebView;
    }

    public WebSettings getSettings() {
        return mSettings;
    }

    /**
     * A null client resets the engine: the system view gets a plain android.webkit.WebViewClient,
     * while the X5 view gets null. A non-null client is wrapped in a fresh proxy on each call, and
     * that proxy hands this wrapper, not the engine view, to the client.
     */
    public void setWebViewClient(WebViewClient client) {
        mWebViewClient = client;
        if (isX5Kit) {
            mX5WebView.setWebViewClient(client == null ? null : new X5WebViewClientProxy(this, client));
        } else {
            mSystemWebView.setWebViewClient(client == null ? new android.webkit.WebViewClient()
                    : new SystemWebViewClientProxy(this, client));
        }
    }

    public WebViewClient getWebViewClient() {
        return mWebViewClient;
    }

    /**
     * Same pattern as setWebViewClient, except that a null client clears the chrome client with
     * null on both engines.
     */
    public void setWebChromeClient(WebChromeClient client) {
        mWebChromeClient = client;
        if (isX5Kit) {
            mX5WebView.setWebChromeClient(client == null ? null : new X5WebChromeClientProxy(this, client));
        } else {
            mSystemWebView.setWebChromeClient(client == null ? null : new SystemWebChromeClientProxy(this, client));
        }
    }

    public WebChromeClient getWebChromeClient() {
        return mWebChromeClient;
    }

    public void loadUrl(String url) {
        if (isX5Kit) {
            mX5WebView.loadUrl(url);
        } else {
            mSystemWebView.loadUrl(url);
        }
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (isX5Kit) {
            mX5WebView.loadUrl(url, additionalHttpHeaders);
        } else {
            mSystemWebView.loadUrl(url, additionalHttpHeaders);
        }
    }

    public void postUrl(String url, byte[] postData) {
        if (isX5Kit) {
            mX5WebView.postUrl(url, postData);
        } else {
            mSystemWebView.postUrl(url, postData);
        }
    }

    public void loadData(String data, String mimeType, String encoding) {
        if (isX5Kit) {
            mX5WebView.loadData(data, mimeType, encoding);
        } else {
            mSystemWebView.loadData(data, mimeType, encoding);
        }
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (isX5Kit) {
            mX5WebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        } else {
            mSystemWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    /**
     * The system branch adapts the app callback by method reference and keeps null as null; the X5
     * branch passes the callback unchanged.
     */
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        if (isX5Kit) {
            mX5WebView.evaluateJavascript(script, resultCallback);
        } else {
            mSystemWebView.evaluateJavascript(script, resultCallback == null ? null : resultCallback::onReceiveValue);
        }
    }

    /**
     * The annotation only silences lint; the object is registered under name with whichever engine
     * this view uses.
     */
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        if (isX5Kit) {
            mX5WebView.addJavascriptInterface(object, name);
        } else {
            mSystemWebView.addJavascriptInterface(object, name);
        }
    }

    public void removeJavascriptInterface(String name) {
        if (isX5Kit) {
            mX5WebView.removeJavascriptInterface(name);
        } else {
            mSystemWebView.removeJavascriptInterface(name);
        }
    }

    public void reload() {
        if (isX5Kit) {
            mX5WebView.reload();
        } else {
            mSystemWebView.reload();
        }
    }

    public void stopLoading() {
        if (isX5Kit) {
            mX5WebView.stopLoading();
        } else {
            mSystemWebView.stopLoading();
        }
    }

    /**
     * Like the other getters, this reads from the engine on every call; nothing is cached here.
     */
    public String getUrl() {
        return isX5Kit ? mX5WebView.getUrl() : mSystemWebView.getUrl();
    }

    public String getOriginalUrl() {
        return isX5Kit ? mX5WebView.getOriginalUrl() : mSystemWebView.getOriginalUrl();
    }

    public String getTitle() {
        return isX5Kit ? mX5WebView.getTitle() : mSystemWebView.getTitle();
    }

    public Bitmap getFavicon() {
        return isX5Kit ? mX5WebView.getFavicon() : mSystemWebView.getFavicon();
    }

    public int getContentHeight() {
        return isX5Kit ? mX5WebView.getContentHeight() : mSystemWebView.getContentHeight();
    }

    public boolean canGoBack() {
        return isX5Kit ? mX5WebView.canGoBack() : mSystemWebView.canGoBack();
    }

    public void goBack() {
        if (isX5Kit) {
            mX5WebView.goBack();
        } else {
            mSystemWebView.goBack();
        }
    }

    public boolean canGoForward() {
        return isX5Kit ? mX5WebView.canGoForward() : mSystemWebView.canGoForward();
    }

    public void goForward() {
        if (isX5Kit) {
            mX5WebView.goForward();
        } else {
            mSystemWebView.goForward();
        }
    }

    /**
     * Negative steps go back and positive steps go forward, so -2 asks about moving two entries
     * back.
     */
    public boolean canGoBackOrForward(int steps) {
        return isX5Kit ? mX5WebView.canGoBackOrForward(steps) : mSystemWebView.canGoBackOrForward(steps);
    }

    public void goBackOrForward(int steps) {
        if (isX5Kit) {
            mX5WebView.goBackOrForward(steps);
        } else {
            mSystemWebView.goBackOrForward(steps);
        }
    }

    /**
     * Takes the engine's copy of its history and wraps it through the
     * WebBackForwardList.getInstance overload that matches that engine's list type.
     */
    public WebBackForwardList copyBackForwardList() {
        return isX5Kit ? WebBackForwardList.getInstance(mX5WebView.copyBackForwardList())
                : WebBackForwardList.getInstance(mSystemWebView.copyBackForwardList());
    }

    public void clearHistory() {
        if (isX5Kit) {
            mX5WebView.clearHistory();
        } else {
            mSystemWebView.clearHistory();
        }
    }

    public void clearCache(boolean includeDiskFiles) {
        if (isX5Kit) {
            mX5WebView.clearCache(includeDiskFiles);
        } else {
            mSystemWebView.clearCache(includeDiskFiles);
        }
    }

    public void setInitialScale(int scaleInPercent) {
        if (isX5Kit) {
            mX5WebView.setInitialScale(scaleInPercent);
        } else {
            mSystemWebView.setInitialScale(scaleInPercent);
        }
    }

    public void onPause() {
        if (isX5Kit) {
            mX5WebView.onPause();
        } else {
            mSystemWebView.onPause();
        }
    }

    public void onResume() {
        if (isX5Kit) {
            mX5WebView.onResume();
        } else {
            mSystemWebView.onResume();
        }
    }

    /**
     * Unlike onPause, this is process-wide for the system WebView: it pauses timers for all of its
     * views, not just this one.
     */
    public void pauseTimers() {
        if (isX5Kit) {
            mX5WebView.pauseTimers();
        } else {
            mSystemWebView.pauseTimers();
        }
    }

    public void resumeTimers() {
        if (isX5Kit) {
            mX5WebView.resumeTimers();
        } else {
            mSystemWebView.resumeTimers();
        }
    }

    public void destroy() {
        // Detaches the engine view from this frame before the engine destroys it; the fields still
        // point at the destroyed view, so every other method still forwards to it.
        removeAllViews();
        if (isX5Kit) {
            mX5WebView.destroy();
        } else {
            mSystemWebView.destroy();
        }
    }

    /**
     * Sets the colour on both the frame and the engine view, so the two never show different
     * backgrounds.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // getView() is null if this runs during the FrameLayout constructor, before an engine view
        // exists; the check avoids a NullPointerException in that case.
        if (getView() != null) {
            getView().setBackgroundColor(color);
        }
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        super.setVerticalScrollBarEnabled(enabled);
        if (getView() != null) {
            getView().setVerticalScrollBarEnabled(enabled);
        }
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        super.setHorizontalScrollBarEnabled(enabled);
        if (getView() != null) {
            getView().setHorizontalScrollBarEnabled(enabled);
        }
    }

    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
        if (getView() != null) {
            getView().setOverScrollMode(mode);
        }
    }

    /**
     * Carries the new window's view from onCreateWindow back to the engine.
     */
    public class WebViewTransport {
        /**
         * Guarded by the transport's own lock: both accessors are synchronized, so a view set on
         * one thread is seen when it is read on another. Because this is an inner class, creating
         * one needs an enclosing WebView.
         */
        private WebView mWebview;

        public synchronized void setWebView(WebView webview) {
            mWebview = webview;
        }

        public synchronized WebView getWebView() {
            return mWebview;
        }
    }
}
