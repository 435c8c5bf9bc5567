/*
 * Answers synchronously and ignores param: the calling page's Activity goes to the
 * ICommonLibService found through ServiceManager, and the map it returns becomes the result's
 * data.
 */
package com.syronix.action.plugin;

import com.baidu.homework.base.ResultCallback;
import com.syronix.action.model.HYCore_commonDataModel;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.common.ICommonLibService;
import com.syronix.hybrid.plugin.call.PluginCall;

/**
 * Gives the page the app's common request parameters (device, user, app).
 */
public class CoreCommonDataPluginAction extends AbsPluginAction<HYCore_commonDataModel.Param, HYCore_commonDataModel.Result> {

    @Override
    public void onPluginAction(PluginCall call, HYCore_commonDataModel.Param param, ResultCallback<HYCore_commonDataModel.Result> callback) {
        HYCore_commonDataModel.Result result = new HYCore_commonDataModel.Result();
        // The looked-up service is used without a null check, so ICommonLibService must already be
        // registered when a page calls this action.
        result.data = ServiceManager.getInstance().getService(ICommonLibService.class).getCommonParams(call.getActivity());
        callback.callback(result);
    }
}
