/*
 * Opens the page's URL through ScreenInstallHelper.openUrl with the current activity, then replies
 * with an empty Result.
 */
package com.syronix.action.plugin;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.ScreenInstallHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.model.HYCore_openBrowserModel;
import com.syronix.hybrid.plugin.call.PluginCall;

public class CoreOpenBrowserPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPluginAction(PluginCall call, HYCore_openBrowserModel.Param requestParam, ResultCallback<HYCore_openBrowserModel.Result> resultCallback) {
        if (PatchProxy.proxy(new Object[]{call, requestParam, resultCallback}, this, changeQuickRedirect, false, 9252, new Class[]{PluginCall.class, HYCore_openBrowserModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The URL and activity go to openUrl as given, and the empty result is sent right after
        // openUrl returns, whether or not anything opened.
        ScreenInstallHelper.openUrl(requestParam.url, call.getActivity());
        resultCallback.callback(new HYCore_openBrowserModel.Result());
    }
}
