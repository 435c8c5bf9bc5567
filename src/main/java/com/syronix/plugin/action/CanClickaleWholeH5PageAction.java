/*
 * Shows or hides a transparent overlay inside an H5 card when the page asks. The card's
 * H5PluginConfig is read from the tag of the web view's parent view, and the overlay is looked up
 * in the config's content view.
 */
package com.syronix.plugin.action;

import android.view.View;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.lib_live_h5plugin.R;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.H5PluginController;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制 H5 卡片上透明视图的显示与可点击状态
 */
@FeAction(name = "canClickableWholeH5Page")
public class CanClickaleWholeH5PageAction extends BaseHybridPluginAction{
    @Override
    public void onAction(H5PluginController h5Controller, CacheHybridWebView webView,
                         String url, JSONObject data, HybridWebView.ActionListener callback)
                            throws JSONException {
        H5PluginConfig config = null;
        if(webView.getParent() != null) {
            config = (H5PluginConfig) ((View)webView.getParent()).getTag();
        }
        if(config == null) {
            return;
        }

        if(config.contentView == null) {
            return;
        }

        // A clickable value of 1 shows the overlay and makes it clickable. Any other value,
        // including a missing one that optInt reads as 0, sets it to GONE and disables clicks.
        View v = config.contentView.findViewById(R.id.web_transparent_view);
        try {
            int clickable = data.optInt("clickable");
            v.setVisibility(clickable == 1 ? View.VISIBLE : View.GONE);
            v.setClickable(clickable == 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
