/*
 * Delivers update data to one page already in the map, found by the same url-and-pid key that
 * makeKey builds. If that page has not finished loading, the data is queued instead of sent.
 */
package com.syronix.plugin.engine;

import android.text.TextUtils;

import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.helper.H5PluginHelper;
import com.syronix.plugin.interfaces.IUpdateH5Plugin;
import com.syronix.plugin.log.H5PluginLog;
import com.syronix.plugin.model.H5PluginData;
import com.syronix.widget.CacheHybridWebView;

public class UpdateH5PluginImpl extends BaseH5Plugin implements IUpdateH5Plugin {

    public UpdateH5PluginImpl(PublicH5Plugin publicH5Plugin) {
        super(publicH5Plugin);
    }

    @Override public void updateData(String url, int curPid, H5PluginData h5PluginData) {
        if (h5PluginData == null) return;
        if (TextUtils.isEmpty(url)) return;
        H5PluginConfig webViewHolder = mWebViewMap().get(H5PluginHelper.makeKey(url, curPid));
        if (webViewHolder != null && !webViewHolder.loadFinish) {
            H5PluginLog.e("update !webViewHolder.loadFinish, return.");
            // The data goes to the front of the page's message cache instead of being sent,
            // because the page cannot take it yet. A later update for the same page is placed in
            // front of this one.
            webViewHolder.msgCache.addFirst(h5PluginData);
            return;
        }
        H5PluginConfig config = mWebViewMap().get(H5PluginHelper.makeKey(url, curPid));
        if (config == null) {
            H5PluginLog.e("update config == null, return.");
            return;
        }
        CacheHybridWebView webView = config.webView;
        // The raw JSON in h5PluginData.data is embedded unquoted as the data value, so it must
        // itself be valid JSON.
        webView.callNativeCallback("{\"action_type\":\"updateData\",\"data\":" + h5PluginData.data + "}");
    }
}
