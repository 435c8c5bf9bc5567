/*
 * Static front that the hybrid code uses to reach its host. Most calls read the router and config
 * that HybridManager's singleton holds at the time of the call. It also wires a HybridWebView's
 * action listener to HybridActionManager. It sends plain string HTTP requests through the shared
 * Volley queue of FileDownloader and answers through HttpCallback.
 */
package com.syronix.export;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.HybridActionManager;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * What the hybrid SDK knows of its host: the context, the router's host and user, url rewriting,
 * the JS bridge of a web view, and plain HTTP for the pages.
 */
public class AppContext {

    /**
     * No instances; every member is static.
     */
    private AppContext() {
    }

    public static Context getContext() {
        // Returns the context held by the app's own AppContext class of the same simple name, not
        // by this one.
        return com.baidu.homework.base.AppContext.getContext();
    }

    public static boolean isDebug() {
        return HybridManager.getInstance().getRouter().isDebugMode();
    }

    public static String getHost() {
        return HybridManager.getInstance().getRouter().getHost();
    }

    /**
     * Relative page urls are resolved against the router's host.
     */
    public static String getBaseUrl() {
        String host = getHost();
        // A router without a host gives an empty string, so callers can prepend it to a path with
        // no null check.
        return host == null ? "" : host;
    }

    public static String getHostUrl() {
        return getBaseUrl();
    }

    /**
     * The hybrid SDK's version, as the route config gives it.
     */
    public static String getSdkVersion() {
        return HybridManager.getInstance().getConfig().getVersion();
    }

    /**
     * The id of the page bundle this app runs, as the route config gives it.
     */
    public static String getSubAppId() {
        return HybridManager.getInstance().getConfig().getBundleId();
    }

    /**
     * The app's own path on the web site: its package name.
     */
    public static String getAppPath() {
        return getContext().getPackageName();
    }

    public static long getUid() {
        return HybridManager.getInstance().getRouter().getLoginUid();
    }

    public static String processUrl(String url) {
        // Every page url goes through the router's rewrite; with RouteConfigBase's default, the
        // url comes back unchanged.
        return HybridManager.getInstance().getRouter().rewriteUrl(url);
    }

    public static void setUseHybridCoreActionSwitch(HybridWebView webView, boolean use) {
        HybridActionManager.getInstance().setUseHybridCoreAction(webView, use);
    }

    /**
     * Sets the web view up for the hybrid pages: scripts and storage on, and the JS bridge.
     */
    public static void setupWebView(HybridWebView webView, int type) {
        // Without JavaScript the page could not call the bridge; DOM storage lets pages use
        // localStorage and sessionStorage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        integrateJsBridge(webView, type);
    }

    /**
     * Runs each call from the page through HybridActionManager; a name that nothing handles is
     * answered as not found. A CacheHybridWebView keeps the actions that wait for a result.
     */
    public static void integrateJsBridge(final HybridWebView webView, int type) {
        webView.addActionListener(new HybridWebView.ActionHandler() {
            @Override
            public void onAction(String action, org.json.JSONObject params, HybridWebView.ActionListener listener) {
                // The lookup runs on every call, not once at setup, and passes the web view along
                // with the name.
                WebAction webAction = HybridActionManager.getInstance().getWebAction(webView, action);
                if (webAction == null) {
                    // The page gets a not-found answer through its listener rather than no answer
                    // at all.
                    HybridActionManager.getInstance().callBackNotFoundAction(action, listener);
                    return;
                }
                if (webAction.isNeedOnActiviyResult && webView instanceof CacheHybridWebView) {
                    ((CacheHybridWebView) webView).putAction(webAction);
                }
                Context context = webView.getContext();
                try {
                    // A context that is not an Activity gives the action null, so every action
                    // must accept a null activity.
                    webAction.onAction(context instanceof Activity ? (Activity) context : null, params, listener);
                } catch (JSONException e) {
                    // A JSONException is only printed; the listener is not called, so the page
                    // gets no answer for that call.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A plain HTTP request for a page: method 0 is GET (params in the query), 1 is POST (params
     * as a form). config may give "timeout" in milliseconds.
     */
    public static <T> void request(final HttpCallback callback, Class<T> resultType, String url,
                                   final Map<String, Object> params, int method,
                                   final Map<String, Object> headers, Map<String, Object> config) {
        // Starts as the url unchanged; only a GET with params rewrites it.
        String target = url;
        if (method == 0 && params != null && !params.isEmpty()) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            target = builder.build().toString();
        }
        // Any method other than 1 is sent as GET.
        StringRequest request = new StringRequest(method == 1 ? Request.Method.POST : Request.Method.GET, target,
                callback::onSuccess, error -> callback.onFail(NetError.from(error))) {
            @Override
            public Map<String, String> getHeaders() {
                // Built anew each time Volley asks; a null map gives no extra headers.
                return toStrings(headers);
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley reads these only to build the URL-encoded body of a POST, PUT or PATCH;
                // for GET the values are already in the query.
                return toStrings(params);
            }
        };
        // A missing config, or a timeout that is not a Number, keeps Volley's default retry
        // policy.
        Object timeout = config == null ? null : config.get("timeout");
        if (timeout instanceof Number) {
            // Zero retries and backoff multiplier 1: timeout 5000 gives one 5-second attempt.
            // intValue truncates, so 2500.9 gives 2500.
            request.setRetryPolicy(new DefaultRetryPolicy(((Number) timeout).intValue(), 0, 1f));
        }
        // Only queues the request; the method returns before any answer arrives.
        FileDownloader.getRequestQueue().add(request);
    }

    private static Map<String, String> toStrings(Map<String, Object> values) {
        // A new map on every call; null input gives an empty map, not null.
        Map<String, String> strings = new HashMap<>();
        if (values != null) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                strings.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return strings;
    }

    /**
     * The body of the response, or the error.
     */
    public interface HttpCallback {
        /**
         * For this StringRequest, result is the response body as a String.
         */
        void onSuccess(Object result);

        /**
         * Receives Volley's failure as converted by NetError.from.
         */
        void onFail(NetError error);
    }
}
