/*
 * Answers the core_getUrl hybrid call with the URL routed for param.pageKey, rewritten by the
 * router's UrlRewriter when one is available.
 */
package com.syronix.action.plugin;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.model.HYCore_getUrlModel;
import com.syronix.export.HybridManager;
import com.syronix.export.UrlRewriter;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.syronix.router.RouterManager;

public class CoreGetUrlPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPluginAction(PluginCall call, HYCore_getUrlModel.Param param, ResultCallback<HYCore_getUrlModel.Result> responseCall) {
        if (PatchProxy.proxy(new Object[]{call, param, responseCall}, this, changeQuickRedirect, false, 9227, new Class[]{PluginCall.class, HYCore_getUrlModel.Param.class, ResultCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Replies only when an activity is present, param is non-null and pageKey is non-empty;
        // otherwise responseCall is never invoked.
        if (call.getActivity() != null) {
            if (param != null) {
                if (!StringUtils.isEmpty(param.pageKey)) {
                    String pageKey = param.pageKey;
                    // The route lookup result is passed to rewriteUrl. With no rewriter it is
                    // returned unchanged, including null if the lookup yields null.
                    String url = RouterManager.instance().queryRouteBy(pageKey);
                    UrlRewriter mapProcessor = HybridManager.getInstance().getRouter();
                    if (mapProcessor != null) {
                        url = mapProcessor.rewriteUrl(url);
                    }
                    HYCore_getUrlModel.Result result = new HYCore_getUrlModel.Result();
                    result.urlString = url;
                    responseCall.callback(result);
                }
            }
        }
    }
}
