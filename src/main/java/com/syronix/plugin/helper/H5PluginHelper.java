/*
 * Builds the keys used to look up pages in the map, and schedules a page's automatic exit from its
 * display time.
 */
package com.syronix.plugin.helper;

import android.os.Handler;

import com.syronix.export.AppContext;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.url.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class H5PluginHelper {

    /**
     * Resolves the url against the base url, drops the query and appends the pid. For example,
     * "page.html?x=1" with pid 7 gives the base url + "page.html|7". A pid of Integer.MAX_VALUE
     * means no pid, and the bare url is returned.
     */
    public static String makeKey(String url, int curPid) {
        url = UrlUtils.isFileOrWebUrl(url) ? url : AppContext.getBaseUrl() + url;
        int index = url.indexOf("?");
        if (index > 0) url = url.substring(0, index);
        if (curPid == Integer.MAX_VALUE) return url;
        return url + "|" + curPid;
    }

    public static void setDisplayTime(H5PluginConfig h5PluginConfig, Handler handler) {
        if (h5PluginConfig == null || h5PluginConfig.lcsModel == null) return;
        try {
            JSONObject obj = new JSONObject(h5PluginConfig.lcsModel.data);
            // The keys are tried in the same order as in parseH5Data, so the display time comes
            // from whichever payload that message used.
            JSONObject dataObj = obj.optJSONObject("webBudelData");
            if (dataObj == null) {
                dataObj = obj.optJSONObject("updateWebBudelData");
            }
            if (dataObj == null) {
                dataObj = obj.optJSONObject("closeWebBudelData");
            }
            if (dataObj == null) return;
            int time = dataObj.optInt("display_time");
            // display_time is in milliseconds, as postDelayed expects. A value that is zero,
            // negative or missing sets no timer, so the page stays shown.
            if (time > 0) {
                handler.postDelayed(h5PluginConfig.exitRunnable, time);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
