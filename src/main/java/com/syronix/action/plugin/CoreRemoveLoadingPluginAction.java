/*
 * Handles the removeLoading request by sending a page event to the hosting hybrid page. It acts
 * only when the call came in as a JSPluginCall with a page attached, and it never calls
 * resultCallback.
 */
package com.syronix.action.plugin;

import com.baidu.homework.base.ResultCallback;
import com.syronix.action.model.HYCore_removeLoadingModel;
import com.syronix.hybrid.plugin.call.JSPluginCall;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.syronix.page.HybridPage;

public class CoreRemoveLoadingPluginAction extends AbsPluginAction<HYCore_removeLoadingModel.Param, HYCore_removeLoadingModel.Result> {

    @Override
    public void onPluginAction(PluginCall pluginCall, HYCore_removeLoadingModel.Param param, ResultCallback<HYCore_removeLoadingModel.Result> resultCallback) {
        // Other PluginCall kinds are ignored, because only JSPluginCall is used here to get the
        // page.
        if (pluginCall instanceof JSPluginCall){
            HybridPage basePage = ((JSPluginCall) pluginCall).getBaseHybridInterface();
            if (basePage != null){
                basePage.onPageEvent();
            }
        }
    }
}
