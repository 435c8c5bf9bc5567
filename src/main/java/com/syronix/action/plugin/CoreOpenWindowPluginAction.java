/*
 * Synchronous and one-way: once the router has opened the page, an empty Result is sent.
 */
package com.syronix.action.plugin;

import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.syronix.action.model.HYCore_openWindowModel;
import com.syronix.export.HybridManager;
import com.syronix.hybrid.plugin.call.PluginCall;

/**
 * Opens the page's url in a new hybrid page through the router.
 */
public class CoreOpenWindowPluginAction extends AbsPluginAction<HYCore_openWindowModel.Param, HYCore_openWindowModel.Result> {

    @Override
    public void onPluginAction(PluginCall call, HYCore_openWindowModel.Param param, ResultCallback<HYCore_openWindowModel.Result> callback) {
        // With no Activity, no param or an empty pageUrl it returns without calling the callback,
        // so the page gets no answer.
        if (call.getActivity() == null || param == null || TextUtils.isEmpty(param.pageUrl)) {
            return;
        }
        // needUserInfo is passed as its decimal text, so 1 becomes "1". The remaining five
        // arguments are null.
        HybridManager.getInstance().getRouter().open(call.getActivity(), param.title, param.pageUrl,
                String.valueOf(param.needUserInfo), null, null, null, null, null);
        callback.callback(new HYCore_openWindowModel.Result());
    }
}
