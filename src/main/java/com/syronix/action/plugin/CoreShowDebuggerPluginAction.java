/*
 * Opens the debugger for the calling activity through the router's DebuggerService. If no such
 * service is registered, it flags the call as not found instead. resultCallback is never called.
 */
package com.syronix.action.plugin;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.syronix.action.model.HYCore_showDebugerModel;
import com.syronix.export.DebuggerService;
import com.syronix.export.HybridManager;
import com.syronix.hybrid.plugin.call.PluginCall;

public class CoreShowDebuggerPluginAction{

    public void onPluginAction(PluginCall pluginCall, HYCore_showDebugerModel.Param param, ResultCallback<HYCore_showDebugerModel.Result> resultCallback) {
        Activity activity = pluginCall.getActivity();
        DebuggerService service = HybridManager.getInstance().getRouter().getDebuggerService();
        if(service == null){
            pluginCall.onActionNotFound();
        }else {
            // The activity is passed as read from pluginCall, before the service check.
            service.showDebugger(activity);
        }
    }
}
