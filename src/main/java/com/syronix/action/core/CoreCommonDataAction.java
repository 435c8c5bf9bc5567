/*
 * Bridges the legacy JSON action to the core plugin's commonData. Gson turns the JSONObject params
 * into a typed Param, and the plugin runs with a JSPluginCall that carries the activity, the
 * action name and the listener. The plugin's typed result is then written back to JSON for the
 * listener.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.google.gson.Gson;
import com.syronix.action.base.HybridWebAction;
import com.syronix.action.model.HYCore_commonDataModel;
import com.syronix.action.plugin.CoreCommonDataPluginAction;
import com.syronix.hybrid.plugin.call.JSPluginCall;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The legacy core "commonData" action: the app's common parameters, as the core plugin gives them, with the page's params and answer as JSON.
 */
public class CoreCommonDataAction extends HybridWebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, final HybridWebView.ActionListener listener) throws JSONException {
        // One Gson instance parses the params and, inside the callback, serialises the result.
        final Gson gson = new Gson();
        // Param declares no fields, so the page's params are parsed but carry nothing into the
        // plugin.
        HYCore_commonDataModel.Param param = gson.fromJson(params.toString(), HYCore_commonDataModel.Param.class);
        // The page gets the result as a JSON string, e.g. {"data":{...}} built from Result's data
        // map.
        new CoreCommonDataPluginAction().onPluginAction(new JSPluginCall(activity, "core_commonData", listener), param,
                result -> listener.call(gson.toJson(result)));
    }
}
