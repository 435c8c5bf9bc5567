package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.syronix.common.web.WebView;
import com.syronix.common.web.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The web view of the H5 pages, with the bridge that lets a page call native actions. A page
 * calls {@code window.HybridWebView.call(action, paramsJson, callbackName)}; every registered
 * {@link ActionHandler} gets the action name, the params (an empty object when none or not JSON)
 * and an {@link ActionListener} whose call answers the page with
 * {@code javascript:callbackName(json);void(0);}. Page start, finish and load errors go to the
 * {@link PageStatusListener}.
 */
public class HybridWebView extends WebView {
    /** Request code of the file chooser that a page opens (see HybridWebViewDelegate). */
    public static final int REQUEST_CODE_OPENFILECHOOSER = 10001;
    /** Name of the bridge object in the page's window. */
    public static final String JS_BRIDGE_NAME = "HybridWebView";
    /** The page function that native events go to (callNativeCallback). */
    public static final String NATIVE_CALLBACK = "NATIVE_CALLBACK";

    /** Handles a call from the page. */
    public interface ActionHandler {
        void onAction(String action, JSONObject params, ActionListener listener);
    }

    /** Page loading events. */
    public interface PageStatusListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }

    /** A page listener that records whether the current load failed. */
    public static class ErrorPageStatusAdapter extends WebViewClient implements PageStatusListener {
        /** Set by a load error, cleared when the next page starts. */
        public boolean isReceivedError;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            isReceivedError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            isReceivedError = true;
        }
    }

    public static class ErrorPageStatusListenerAdapter extends ErrorPageStatusAdapter {
    }

    /**
     * The answer to one call from a page: call sends the result to the page's callback function.
     * Without a web view or a callback name nothing is sent.
     */
    public static class ActionListener {
        private final String callbackFun;
        private final WebView webview;

        public ActionListener(String callbackFun, WebView webview) {
            this.callbackFun = callbackFun;
            this.webview = webview;
        }

        public String getCallbackFun() {
            return callbackFun;
        }

        public WebView getWebview() {
            return webview;
        }

        public boolean isWebViewCallback() {
            return webview != null;
        }

        public void call(JSONObject result) {
            call(result == null ? "{}" : result.toString());
        }

        /** result is a JSON text, passed to the callback as its argument. */
        public void call(String result) {
            if (webview == null || TextUtils.isEmpty(callbackFun)) {
                return;
            }
            final String script = "javascript:" + callbackFun + "(" + (TextUtils.isEmpty(result) ? "{}" : result) + ");void(0);";
            runOnMain(() -> webview.loadUrl(script));
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    /** The registered handlers, in the order added. */
    public final List<ActionHandler> listeners = new ArrayList<>();
    /** The user agent of this view's settings (the debug panel shows it). */
    public String userAgent;
    private PageStatusListener pageStatusListener;
    private final List<String> blackList = new ArrayList<>();
    private String firstUrl;
    private boolean domainMonitorEnabled;
    private boolean domainBlockerEnabled;
    private boolean hasUnknownRequest;

    public HybridWebView(Context context) {
        super(context);
        init();
    }

    public HybridWebView(Context context, boolean isX5Kit) {
        super(context, isX5Kit);
        init();
    }

    public HybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        userAgent = getSettings().getUserAgentString();
        addJavascriptInterface(new JsBridge(), JS_BRIDGE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (pageStatusListener != null) {
                    pageStatusListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onPageLoadFinished();
                if (pageStatusListener != null) {
                    pageStatusListener.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (pageStatusListener != null) {
                    pageStatusListener.onReceivedError(view, errorCode, description, failingUrl);
                }
            }
        });
    }

    /** Called when a page of this view has finished loading, before the page listener hears it. */
    protected void onPageLoadFinished() {
    }

    /** The object the page calls; calls arrive on a binder thread and run on the main thread. */
    private class JsBridge {
        @JavascriptInterface
        public void call(final String action, final String params, final String callback) {
            runOnMain(() -> dispatchAction(action, params, callback));
        }
    }

    /** Hands a page's call to the action handlers, as the bridge does. */
    public void dispatchAction(String action, String params, String callback) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        JSONObject json;
        try {
            json = TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        ActionListener listener = new ActionListener(callback, this);
        for (ActionHandler handler : new ArrayList<>(listeners)) {
            handler.onAction(action, json, listener);
        }
    }

    public void addActionListener(ActionHandler handler) {
        if (handler != null && !listeners.contains(handler)) {
            listeners.add(handler);
        }
    }

    public void removeActionListener(ActionHandler handler) {
        listeners.remove(handler);
    }

    public void setPageStatusListener(PageStatusListener listener) {
        this.pageStatusListener = listener;
    }

    public void setErrorPageStatusListenerAdapter(ErrorPageStatusAdapter listener) {
        setPageStatusListener(listener);
    }

    /** Sends an event to the page's NATIVE_CALLBACK function. */
    public void callNativeCallback(String json) {
        new ActionListener(NATIVE_CALLBACK, this).call(json);
    }

    @Override
    public void loadUrl(String url) {
        if (firstUrl == null && url != null && !url.startsWith("javascript:")) {
            firstUrl = url;
        }
        super.loadUrl(url);
    }

    /** The first page this view loaded. */
    public String getFirstUrl() {
        return firstUrl;
    }

    /** Patterns of request URLs that get an empty answer (HybridWebViewDelegate). */
    public List<String> getBlackList() {
        return blackList;
    }

    public void setDomainMonitorEnabled(boolean enabled) {
        this.domainMonitorEnabled = enabled;
    }

    public boolean getDomainMontorEnabled() {
        return domainMonitorEnabled;
    }

    public void setDomainBlockerEnabled(boolean enabled) {
        this.domainBlockerEnabled = enabled;
    }

    public boolean getDomainBlockerEnabled() {
        return domainBlockerEnabled;
    }

    /** Set when the page requested a host outside the app's domains. */
    public void setHasUnknownRequest(boolean hasUnknownRequest) {
        this.hasUnknownRequest = hasUnknownRequest;
    }

    public boolean hasUnknownRequest() {
        return hasUnknownRequest;
    }
}
