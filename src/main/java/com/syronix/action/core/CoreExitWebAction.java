/*
 * Turns the page's JSON params into HYCore_exitModel.Param with Gson, runs CoreExitWebPluginAction
 * under a JSPluginCall named "core_exit", and sends the plugin's result back to the page as a JSON
 * string.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.google.gson.Gson;
import com.syronix.action.base.HybridWebAction;
import com.syronix.action.model.HYCore_exitModel;
import com.syronix.action.plugin.CoreExitWebPluginAction;
import com.syronix.hybrid.plugin.call.JSPluginCall;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The legacy core "exit" action: does what the core plugin's exit does, with the page's params and answer as JSON.
 */
public class CoreExitWebAction extends HybridWebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, final HybridWebView.ActionListener listener) throws JSONException {
        final Gson gson = new Gson();
        // Only backWindow is read into Param: Gson ignores the other keys, and a missing
        // backWindow stays 0.
        HYCore_exitModel.Param param = gson.fromJson(params.toString(), HYCore_exitModel.Param.class);
        // Result declares no fields, so the page hears "{}" when the plugin answers.
        new CoreExitWebPluginAction().onPluginAction(new JSPluginCall(activity, "core_exit", listener), param,
                result -> listener.call(gson.toJson(result)));
    }
}
