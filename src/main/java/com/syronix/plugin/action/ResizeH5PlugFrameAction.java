/*
 * Moves or resizes an H5 card. The display object from the request is parsed into layout data and
 * compared with the layout held in the card's config, which is found through the parent view's
 * tag. When the two differ, the new data replaces the stored layout and a new layout pass runs
 * through LayoutExecutor.
 */
package com.syronix.plugin.action;

import android.view.View;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.H5PluginController;
import com.syronix.plugin.helper.layout.LayoutExecutor;
import com.syronix.plugin.log.H5PluginLog;
import com.syronix.plugin.model.H5LayoutData;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5 调整 H5 卡片位置的协议
 */
@FeAction(name = "resizeH5PlugFrame")
public class ResizeH5PlugFrameAction extends BaseHybridPluginAction {
    @Override
    public void onAction(H5PluginController h5Controller, CacheHybridWebView webView,
                         String url, JSONObject data, HybridWebView.ActionListener callback)
            throws JSONException {
        H5LayoutData layoutData = H5LayoutData.parseLayoutData(data.optJSONObject("display"));
        H5PluginLog.e("changeH5PlugLevel，调整后layout = "+layoutData);
        H5PluginConfig config = null;

        // Any exception in the lookup, comparison or layout pass, such as one from a null
        // controller, is logged and swallowed. If it occurs before the assignment, the stored
        // layout stays as it was.
        try {
            if(webView.getParent() != null) {
                config = (H5PluginConfig) ((View)webView.getParent()).getTag();
            }
            if(config == null || config.lcsModel == null || config.lcsModel.layoutData == null) {
                H5PluginLog.e("changeH5PlugLevel, 数据为空");
                return;
            }
            if(layoutData.equals(config.lcsModel.layoutData)) {
                H5PluginLog.e("changeH5PlugLevel，布局不变");
                return;
            }
            config.lcsModel.layoutData = layoutData;
            LayoutExecutor layoutExecutor = new LayoutExecutor(config, h5Controller.getLayoutManager());
            layoutExecutor.addView();
        } catch (Exception e) {
            H5PluginLog.e(e.toString());
        }
    }
}
