/*
 * Records in the card's config whether the H5 card may scroll. The config is found through the tag
 * of the web view's parent, and the request returns without change when that config or its content
 * view is absent.
 */
package com.syronix.plugin.action;

import android.view.View;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.H5PluginController;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5 设置标志位，用于控制 H5 卡片是否可以滑动
 */
@FeAction(name = "disableWebScroll")
public class DisableWebScrollAction extends BaseHybridPluginAction{
    @Override
    public void onAction(H5PluginController h5Controller, CacheHybridWebView webView,
                         String url, JSONObject data, HybridWebView.ActionListener callback)
            throws JSONException {
        H5PluginConfig config = null;
        try {
            if(webView.getParent() != null) {
                config = (H5PluginConfig) ((View)webView.getParent()).getTag();
            }
            if(config == null) {
                return;
            }
            if(config.contentView == null) {
                return;
            }
            // Only 1 disables scrolling; 0, a missing key or any other number clears the flag.
            int isDisable = data.optInt("isDisable");
            config.isDisableScroll = (isDisable == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
