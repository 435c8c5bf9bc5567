/*
 * Closes an H5 card when the page asks to exit. The card's config is found through the parent
 * view's tag. A custom exit handler on the config gets the first chance, and only if it declines
 * does the controller hide the card by its URL and id.
 */
package com.syronix.plugin.action;

import android.view.View;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.H5PluginController;
import com.syronix.plugin.log.H5PluginLog;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表示退出页面的 Action
 */
@FeAction(name = "webExit")
public class WebExitAction extends BaseHybridPluginAction {
    @Override
    public void onAction(H5PluginController h5Controller, CacheHybridWebView webView,
                         String url, JSONObject data, HybridWebView.ActionListener callback)
            throws JSONException {
        if (webView == null) {
            return;
        }
        H5PluginConfig config = null;
        if (webView.getParent() != null) {
            config = (H5PluginConfig) ((View) webView.getParent()).getTag();
        }
        if(config != null) {
            // The single-pass loop lets break skip the hide call when the custom handler returns
            // true and takes over the exit.
            do {
                if(config.customizeWebExitEvent != null) {
                    if (config.customizeWebExitEvent.customize(config)) {
                        H5PluginLog.e("[webExit] action invoked"
                                + ", WebExitAchiever, do not exit by system"
                                + ", the customer has token over control"
                        );
                        break;
                    }
                }
                H5PluginLog.e("[webExit] action invoked, request close plugin.");
                h5Controller.hide(config.url, config.id);
            } while(false);
        }
    }
}
