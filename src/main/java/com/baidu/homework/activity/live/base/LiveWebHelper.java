/*
 * Static helpers for live web pages. bindWebView configures a HybridWebView, routes its named
 * actions to WebAction handlers and reports page titles to a callback. buildUrl adds common params
 * to a page URL, and appendQueryParam adds a single key=value pair. Each method first asks
 * PatchProxy and returns early, or with its result, when the call is reported as supported.
 */
package com.baidu.homework.activity.live.base;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.UrlUtil;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveWebHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void bindWebView(final YKBaseActivity activity, final HybridWebView hybridWebView, final ResultCallback<String> resultCallback) {
        if (!PatchProxy.proxy(new Object[]{activity, hybridWebView, resultCallback}, null, changeQuickRedirect, true, 510, new Class[]{YKBaseActivity.class, HybridWebView.class, ResultCallback.class}, Void.TYPE).isSupported) {
            hybridWebView.setHapticFeedbackEnabled(false);
            hybridWebView.setVerticalScrollBarEnabled(false);
            // Network images stay blocked until onPageFinished lifts the block.
            hybridWebView.getSettings().setBlockNetworkImage(true);
            hybridWebView.addActionListener(new HybridWebView.ActionHandler() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAction(String action, JSONObject params, HybridWebView.ActionListener actionListener) {
                    if (!PatchProxy.proxy(new Object[]{action, params, actionListener}, this, changeQuickRedirect, false, 513, new Class[]{String.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
                        // The action name is looked up in the shared HybridActionManager. Names
                        // with no registered action are ignored without any error.
                        WebAction webAction = HybridActionManager.getInstance().getWebAction(null, action);
                        if (webAction != null) {
                            try {
                                // The action is registered with the activity before it runs. A
                                // JSONException from either step is logged and not rethrown.
                                activity.addActivityResultAction(webAction);
                                // Null params become an empty object, so actions never receive
                                // null.
                                JSONObject actionParams = params == null ? new JSONObject() : params;
                                webAction.onAction(activity, actionParams, actionListener);
                            } catch (JSONException e) {
                                LogcatHelper.logException(e.getMessage(), e);
                            }
                        }
                    }
                }
            });
            hybridWebView.setPageStatusListener(new HybridWebView.PageStatusListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    if (!PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 514, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                        // Runs on every page finish, so images are unblocked again after each
                        // navigation. The callback fires only when the title is non-empty and the
                        // callback is non-null.
                        hybridWebView.getSettings().setBlockNetworkImage(false);
                        if (!TextUtils.isEmpty(webView.getTitle())) {
                            ResultCallback callback = resultCallback;
                            if (callback != null) {
                                callback.callback(webView.getTitle());
                            }
                        }
                    }
                }
            });
        }
    }

    public static String buildUrl(String baseUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseUrl}, null, changeQuickRedirect, true, 511, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String url = LiveCommonManager.appendCommonParams(baseUrl);
        UrlUtil.checkUrl(url);
        return url;
    }

    public static String appendQueryParam(String url, String key, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, key, value}, null, changeQuickRedirect, true, 512, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return url;
        } else {
            // A null url with a non-empty key and value throws NullPointerException here.
            if (url.contains("?")) {
                url = url + "&" + key + "=" + value;
            } else {
                url = url + "?" + key + "=" + value;
            }
            return url;
        }
    }
}
