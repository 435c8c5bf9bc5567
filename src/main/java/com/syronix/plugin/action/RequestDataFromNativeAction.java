/*
 * Answers the page's request for native context data with a JSON object sent back through the
 * callback. The controller-based entry starts from data attached to the card's config, or from the
 * card's model, and adds device details. The Activity-based entry builds the device details and
 * merges in the host's common parameters. The first entry catches only JSONException, so other
 * failures reach the caller.
 */
package com.syronix.plugin.action;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.common.ICommonLibService;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.H5PluginController;
import com.syronix.plugin.log.H5PluginLog;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "requestDataFromNative")
public class RequestDataFromNativeAction extends BaseHybridPluginAction{
    @Override
    public void onAction(H5PluginController h5Controller, CacheHybridWebView webView,
                         String url, JSONObject data, HybridWebView.ActionListener callback)
            throws JSONException {
        try {
            H5PluginConfig config = null;
            JSONObject nativeDataJson = null;
            if(webView.getParent() != null) {
                config = (H5PluginConfig) ((View)webView.getParent()).getTag();
            }
            if(config != null) {
                // This is the config's own object, so the device fields written below are added to
                // it as well and stay there for later requests.
                nativeDataJson = config.reaquestDataFromNative;
            }
            H5PluginLog.e("[requestDataFromNative] nativeDataJson :"+nativeDataJson);
            boolean deer = false;
            if(nativeDataJson != null) { // 如果 H5 在直播或者小班课中，则通知中直接携带了 Native 要传递的信息
                deer = nativeDataJson.optBoolean("deer");
            } else {
                // In the fallback path the config lookup is repeated. The model's rawData is
                // preferred over data, and an empty object is used when neither is set.
                config = null;
                if(webView.getParent() != null) {
                    config = (H5PluginConfig) ((View)webView.getParent()).getTag();
                }
                if (config != null && config.lcsModel != null) {
                    // deer is read only from data here; a deer key inside rawData stays in the
                    // object as it came.
                    if(!TextUtils.isEmpty(config.lcsModel.rawData)) {
                        nativeDataJson = new JSONObject(config.lcsModel.rawData);
                        H5PluginLog.e("[requestDataFromNative] smallClass h5plugin:dealRequestDataFromNative "
                                + "rawData=["+ nativeDataJson +"]");
                    } else if(!TextUtils.isEmpty(config.lcsModel.data)) {
                        nativeDataJson = new JSONObject(config.lcsModel.data);
                        deer = nativeDataJson.optBoolean("deer");
                    } else {
                        nativeDataJson = new JSONObject();
                    }
                } else {
                    nativeDataJson = new JSONObject();
                }
            }
            // These keys overwrite any keys of the same name already in the object; for example, a
            // deviceOs of 2 from the model becomes 1.
            nativeDataJson.put("deviceOs", 1);
            nativeDataJson.put("deviceOsv", Build.VERSION.RELEASE);
            nativeDataJson.put("deviceW", ScreenUtil.getScreenWidth());
            nativeDataJson.put("deviceH", ScreenUtil.getScreenHeight());
            nativeDataJson.put("H5WebPageV", 1.1);
            nativeDataJson.put("H5Version", 1.0);
            // deer is only ever written as true; a false value leaves the key as it came in.
            if (deer) {
                nativeDataJson.put("deer", true);
            }
            H5PluginLog.e("[requestDataFromNative] WebActionHelper.dealRequestDataFromNative data=["
                    + nativeDataJson + "]");
            callback.call(nativeDataJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAction(Activity activity, JSONObject data, HybridWebView.ActionListener callback) throws JSONException {
        super.onAction(activity, data, callback);
        HashMap<String, Object> commonParams = ServiceManager.getInstance()
                .getService(ICommonLibService.class).getCommonParams(activity);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("deviceOs", 1);
        jsonObject.put("deviceOsv", Build.VERSION.RELEASE);
        jsonObject.put("deviceW", ScreenUtil.getScreenWidth());
        jsonObject.put("deviceH", ScreenUtil.getScreenHeight());
        jsonObject.put("H5WebPageV", 1.1);
        jsonObject.put("H5Version", 1.0);
        // Common parameters are written after the device fields, so one with the same name, such
        // as deviceW, replaces the screen width.
        if (commonParams != null && commonParams.size() > 0) {
            for (Map.Entry<String, Object> entry : commonParams.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        }
        callback.call(jsonObject.toString());
        H5PluginLog.e("h5plugin: WebActionHelper.dealRequestDataFromNative data=[" + jsonObject + "]");
    }
}
