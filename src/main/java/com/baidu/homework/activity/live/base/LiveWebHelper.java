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

    public static void bindWebView(final YKBaseActivity yKBaseActivity, final HybridWebView hybridWebView, final ResultCallback<String> resultCallback) {
        if (!PatchProxy.proxy(new Object[]{yKBaseActivity, hybridWebView, resultCallback}, null, changeQuickRedirect, true, 510, new Class[]{YKBaseActivity.class, HybridWebView.class, ResultCallback.class}, Void.TYPE).isSupported) {
            hybridWebView.setHapticFeedbackEnabled(false);
            hybridWebView.setVerticalScrollBarEnabled(false);
            hybridWebView.getSettings().setBlockNetworkImage(true);
            hybridWebView.addActionListener(new HybridWebView.ActionHandler() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.baidu.homework.common.ui.widget.HybridWebView.ActionHandler
                public void onAction(String str, JSONObject jSONObject, HybridWebView.ActionListener actionListener) {
                    if (!PatchProxy.proxy(new Object[]{str, jSONObject, actionListener}, this, changeQuickRedirect, false, 513, new Class[]{String.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
                        WebAction webAction = HybridActionManager.getInstance().getWebAction(null, str);
                        if (webAction != null) {
                            try {
                                yKBaseActivity.addActivityResultAction(webAction);
                                JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
                                webAction.onAction(yKBaseActivity, jSONObject2, actionListener);
                            } catch (JSONException e) {
                                String message = e.getMessage();
                                LogcatHelper.logException(message, e);
                            }
                        }
                    }
                }
            });
            hybridWebView.setPageStatusListener(new HybridWebView.PageStatusListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.baidu.homework.common.ui.widget.HybridWebView.PageStatusListener
                public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                }

                @Override // com.baidu.homework.common.ui.widget.HybridWebView.PageStatusListener
                public void onReceivedError(WebView webView, int i, String str, String str2) {
                }

                @Override // com.baidu.homework.common.ui.widget.HybridWebView.PageStatusListener
                public void onPageFinished(WebView webView, String str) {
                    if (!PatchProxy.proxy(new Object[]{webView, str}, this, changeQuickRedirect, false, 514, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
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

    public static String buildUrl(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 511, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String url = LiveCommonManager.appendCommonParams(str);
        UrlUtil.checkUrl(url);
        return url;
    }

    public static String appendQueryParam(String str, String str2, String str3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, str3}, null, changeQuickRedirect, true, 512, new Class[]{String.class, String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (TextUtils.isEmpty(str2) || TextUtils.isEmpty(str3)) {
            return str;
        } else {
            if (str.contains("?")) {
                str = str + "&" + str2 + "=" + str3;
            } else {
                str = str + "?" + str2 + "=" + str3;
            }
            return str;
        }
    }
}
