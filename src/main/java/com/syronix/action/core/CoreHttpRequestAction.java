/*
 * Runs a page's HTTP request through the core plugin and holds the logging helpers for those
 * requests. onAction parses params into HYCore_httpRequestModel.Param, whose config, params and
 * headers are untyped Objects. It hands Param to CoreHttpRequestPluginAction and returns the
 * plugin's result as JSON. The static methods write statistics events and success or failure log
 * lines.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.syronix.action.base.HybridWebAction;
import com.syronix.action.model.HYCore_httpRequestModel;
import com.syronix.action.plugin.CoreHttpRequestPluginAction;
import com.syronix.hybrid.plugin.call.JSPluginCall;
import com.syronix.hybrid.util.HybridLogUtils;
import com.syronix.hybrid.util.NlogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The legacy core "httpRequest" action: the request that the core plugin makes, with the page's params and answer as JSON.
 */
public class CoreHttpRequestAction extends HybridWebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, final HybridWebView.ActionListener listener) throws JSONException {
        // the page's numbers in params stay as it wrote them: 2, not 2.0
        final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        // The untyped fields config, params and headers become Gson maps and lists; under this
        // policy a 2 arrives as a Long and 2.5 as a Double.
        HYCore_httpRequestModel.Param param = gson.fromJson(params.toString(), HYCore_httpRequestModel.Param.class);
        // The same Gson writes the result back, so a whole number in the untyped data goes out
        // without a ".0".
        new CoreHttpRequestPluginAction().onPluginAction(new JSPluginCall(activity, "core_httpRequest", listener), param,
                result -> listener.call(gson.toJson(result)));
    }

    /**
     * Reports a statistics event of the page's requests, with one key and value.
     */
    public static void logStatistic(String event, String key, String value) {
        // Every call passes the same fixed second argument, so only event, key and value vary.
        NlogUtils.INSTANCE.statDeprecated(event, 100, key, value);
    }

    /**
     * Writes a warning-level line such as "httpRequest ok page=p url=u type=GET cost=120"; it
     * sends nothing to statistics.
     */
    public static void logStatSuc(String pageUrl, String url, String type, long cost) {
        HybridLogUtils.w("httpRequest ok page=" + pageUrl + " url=" + url + " type=" + type + " cost=" + cost);
    }

    /**
     * Error-level counterpart of logStatSuc that also appends the error text; string concatenation
     * prints a null argument as "null".
     */
    public static void logStatFail(String pageUrl, String url, String type, long cost, String errorTips) {
        HybridLogUtils.e("httpRequest failed page=" + pageUrl + " url=" + url + " type=" + type + " cost=" + cost
                + " error=" + errorTips);
    }
}
