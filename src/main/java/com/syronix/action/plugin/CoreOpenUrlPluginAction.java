/*
 * Lets a page name a destination by pageKey instead of a URL, then opens it through the parent
 * open-window action. The key is looked up in RouterManager and passed through the router's URL
 * rewriter when one exists. A non-empty outcome replaces pageUrl before the parent runs.
 */
package com.syronix.action.plugin;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.model.HYCore_openWindowModel;
import com.syronix.export.HybridManager;
import com.syronix.export.UrlRewriter;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.syronix.router.RouterManager;

public class CoreOpenUrlPluginAction extends CoreOpenWindowPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onPluginAction(PluginCall call, HYCore_openWindowModel.Param model, ResultCallback<HYCore_openWindowModel.Result> resultCallback) {
        // With no activity or model, the call returns with no reply and the parent is never
        // reached.
        if (PatchProxy.proxy(new Object[]{call, model, resultCallback}, this, changeQuickRedirect, false, 9253, new Class[]{PluginCall.class, HYCore_openWindowModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported || call.getActivity() == null || model == null) {
            return;
        }
        if (!StringUtils.isEmpty(model.pageKey)) {
            String pageKey = model.pageKey;
            String url = RouterManager.instance().queryRouteBy(pageKey);
            UrlRewriter urlRewriter = HybridManager.getInstance().getRouter();
            if (urlRewriter != null) {
                url = urlRewriter.rewriteUrl(url);
            }
            // If the lookup or the rewrite ends empty, the pageUrl the page sent is kept.
            if (!StringUtils.isEmpty(url)) {
                model.pageUrl = url;
            }
        }
        // Runs for every valid call, so a model without a pageKey opens exactly as the parent
        // would open it.
        super.onPluginAction(call, model, resultCallback);
    }
}
