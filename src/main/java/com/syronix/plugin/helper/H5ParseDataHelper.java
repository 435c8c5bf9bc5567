/*
 * Turns the raw JSON message for a web plugin into an H5PluginData holding the layout, absolute
 * url, pid, operation type and mutex flag. The payload object comes from the first of three keys
 * that is present, and that key decides the operation type. Only the first key lets the message
 * supply its own optype. Empty input gives an empty result, and text that is not JSON throws
 * JSONException from the constructor.
 */
package com.syronix.plugin.helper;

import android.text.TextUtils;

import com.baidu.homework.common.stat.NlogStatistics;
import com.syronix.export.AppContext;
import com.syronix.plugin.log.H5PluginLog;
import com.syronix.plugin.model.H5LayoutData;
import com.syronix.plugin.model.H5PluginData;
import com.syronix.url.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class H5ParseDataHelper {

    public static H5PluginData parseH5Data(String data) throws JSONException {
        if (TextUtils.isEmpty(data)) return new H5PluginData();
        H5PluginData h5PluginData = new H5PluginData();
        JSONObject obj = new JSONObject(data);
        int optype = obj.optInt("optype");
        JSONObject dataObj = obj.optJSONObject("webBudelData");
        // Without webBudelData the optype field is ignored: updateWebBudelData forces 3, and
        // otherwise 5 is used whether or not closeWebBudelData exists.
        if (dataObj == null) {
            NlogStatistics.onTagEvent("YK_N325_39_1", "bundle null");
            dataObj = obj.optJSONObject("updateWebBudelData");
            optype = 3;
            if (dataObj == null) {
                NlogStatistics.onTagEvent("YK_N325_39_1", "bundle update null");
                dataObj = obj.optJSONObject("closeWebBudelData");
                optype = 5;
            }
        } else {
            // With webBudelData, a missing or zero optype becomes 1; for example
            // {"webBudelData":{"url":"a.html","pid":4}} parses with opType 1.
            if (optype == 0) {
                optype = 1;
                NlogStatistics.onTagEvent("YK_N325_39_1", "optype zero");
            }
        }

        if (dataObj != null){
            JSONObject display = dataObj.optJSONObject("display");
            H5LayoutData layoutData = H5LayoutData.parseLayoutData(display);
            h5PluginData.layoutData = layoutData;
        }

        try {
            String url = dataObj.optString("url");
            if (TextUtils.isEmpty(url)){
                H5PluginLog.e("H5ParseDataHelper url is empty");
                // A fresh object is returned, so the layout parsed above is dropped.
                return new H5PluginData();
            }
            int pid = dataObj.optInt("pid");
            // showMutex is read from the top-level message, not from the payload object.
            int showMutex = obj.optInt("showMutex");

            h5PluginData.data = data;
            // A relative url gets the app base url prefixed, so "a.html" becomes the base url
            // followed by "a.html".
            h5PluginData.url = UrlUtils.isFileOrWebUrl(url) ? url : AppContext.getBaseUrl() + url;
            h5PluginData.pid = pid;
            h5PluginData.opType = optype;
            h5PluginData.showMutex = showMutex;
        } catch (Exception e){
            e.printStackTrace();
            H5PluginLog.e(e.toString());
        }
        return h5PluginData;
    }
}
