/*
 * Answers a web page's request for a page address. The route key under pageKey is looked up in
 * RouterManager, optionally passed through the UrlRewriter held by HybridManager, and sent back as
 * urlString through the listener.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.base.HybridWebAction;
import com.syronix.export.HybridManager;
import com.syronix.export.UrlRewriter;
import com.syronix.router.RouterManager;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class CoreGetUrlAction extends HybridWebAction {
    /**
     * Request field holding the route key; when the request lacks it, onAction sends no reply at
     * all.
     */
    protected static final String ACTION_PARAM_KEY_ROUTER = "pageKey";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        // Returns early when a Robust patch handles this method, or when there is no activity or
        // no request object.
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 9119, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported || activity == null || jsonObject == null) {
            return;
        }
        if (jsonObject.has(ACTION_PARAM_KEY_ROUTER)) {
            String url = RouterManager.instance().queryRouteBy(jsonObject.getString(ACTION_PARAM_KEY_ROUTER));
            UrlRewriter router = HybridManager.getInstance().getRouter();
            if (router != null) {
                url = router.rewriteUrl(url);
            }
            JSONObject reply = new JSONObject();
            reply.put("urlString", url);
            actionListener.call(reply);
        }
    }
}
