/*
 * Reports the current network state to the page as a single status code, always calling back once
 * with it.
 */
package com.syronix.action.plugin;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.model.HYCore_netStatusModel;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.syronix.hybrid.util.HybridLogUtils;

public class CoreNetStatusPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPluginAction(PluginCall call, HYCore_netStatusModel.Param requestParam, ResultCallback<HYCore_netStatusModel.Result> resultCallback) {
        int status;
        if (PatchProxy.proxy(new Object[]{call, requestParam, resultCallback}, this, changeQuickRedirect, false, 9251, new Class[]{PluginCall.class, HYCore_netStatusModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // No connection gives 0. Otherwise types 1 to 4 pass through unchanged, while type 0 or
        // any other value, such as 7, becomes 5, so the page only ever sees 0 through 5.
        if (NetworkUtils.isNetworkAvailable()) {
            status = NetworkUtils.getNetworkType();
            if (status == 0) {
                status = 5;
            } else if (status == 1) {
                status = 1;
            } else if (status == 2) {
                status = 2;
            } else if (status == 3) {
                status = 3;
            } else if (status == 4) {
                status = 4;
            } else {
                status = 5;
            }
        } else {
            status = 0;
        }
        HYCore_netStatusModel.Result result = new HYCore_netStatusModel.Result();
        result.status = status;
        HybridLogUtils.e("status: " + status);
        resultCallback.callback(result);
    }
}
