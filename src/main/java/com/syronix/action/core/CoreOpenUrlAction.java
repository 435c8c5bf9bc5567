/*
 * Extends the open-window action with a route lookup. When the parameters carry "pageKey",
 * RouterManager resolves the key to a URL, the HybridManager's UrlRewriter rewrites it if one is
 * set, and the result is written into "pageUrl" before CoreOpenWindowAction handles the request.
 * Without "pageKey", the parameters reach the parent unchanged.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.StringUtils;
import com.syronix.export.HybridManager;
import com.syronix.export.UrlRewriter;
import com.syronix.router.RouterManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Deprecated
 * 打开网址，代替openwindow
 * 参数示例：
 * {
 * "pageKey":"xxxxxxxx",
 * "pageUrl":"xxxxxxxx",
 * "title":"新页面Title",
 * "browserBar":false,
 * "progressBar":false,
 * "hideTitle":true,
 * "refreshHide":true,
 * "dropRefresh":true,
 * "newWebview":false,
 * "extension": {xxxx}
 * }
 */
@Deprecated
public class CoreOpenUrlAction extends CoreOpenWindowAction {
    protected static final String ACTION_PARAM_KEY_ROUTER = "pageKey";

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener actionListener) throws JSONException {
        // A null activity, or null params further down, ends the call before the parent runs, so
        // this action sends no reply.
        if (activity == null) {
            return;
        }

        if (params != null) {
            if (params.has(ACTION_PARAM_KEY_ROUTER)) {
                String routerPath = params.getString(ACTION_PARAM_KEY_ROUTER);
                String pageUrl = RouterManager.instance().queryRouteBy(routerPath);
                UrlRewriter router = HybridManager.getInstance().getRouter();
                if (router != null) {
                    pageUrl = router.rewriteUrl(pageUrl);
                }
                // An empty resolved URL leaves any caller-supplied "pageUrl" in place for the
                // parent to use.
                if (!StringUtils.isEmpty(pageUrl)) {
                    params.put("pageUrl", pageUrl);
                }
            }
            super.onAction(activity, params, actionListener);
        }
    }
}
