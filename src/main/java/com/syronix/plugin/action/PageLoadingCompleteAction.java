/*
 * Handles the page's signal that it has finished loading. It marks the card's config as loaded,
 * notifies the config's load-complete callback, and then passes the messages cached on the config
 * to the controller one by one.
 */
package com.syronix.plugin.action;

import android.view.View;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.H5PluginController;
import com.syronix.plugin.model.H5PluginData;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5 底座通知壳页面已经加载结束的协议
 */
@FeAction(name = "pageLoadingComplete")
public class PageLoadingCompleteAction extends BaseHybridPluginAction{
    @Override
    public void onAction(H5PluginController h5Controller, CacheHybridWebView webView,
                         String url, JSONObject data, HybridWebView.ActionListener callback)
            throws JSONException {
        if(webView == null) {
            return;
        }
        H5PluginConfig config = null;
        if(webView.getParent() != null) {
            config = (H5PluginConfig) ((View)webView.getParent()).getTag();
        }
        if(config != null) {
            config.loadFinish = true;
            if(config.loadCompleteCallback != null) {
                config.loadCompleteCallback.onComplete(config);
            }
            if(h5Controller != null) {
                // Entries are taken from the tail of the cache until it is empty. If there is no
                // controller, the cache is left untouched.
                while (!config.msgCache.isEmpty()) {
                    H5PluginData json = config.msgCache.removeLast();
                    h5Controller.optPlugin(json);
                }
            }
        }
    }
}
