/*
 * Changes the stacking level of an H5 card. The config is found through the parent view's tag. The
 * requested level is written into the layout data held in that config, and a new layout pass
 * through LayoutExecutor runs only if the write changed the layout.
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
 * 调整 H5 卡片的层级
 */
@FeAction(name = "changeH5PlugLevel")
public class ChangeH5PlugLevelAction extends BaseHybridPluginAction {
    @Override
    public void onAction(H5PluginController h5Controller, CacheHybridWebView webView,
                         String url, JSONObject data, HybridWebView.ActionListener callback)
            throws JSONException {
        // A missing level reads as 0, so a request without it moves the card to level 0.
        int level = data.optInt("level");
        H5PluginConfig config = null;
        try {
            if(webView.getParent() != null) {
                config = (H5PluginConfig) ((View)webView.getParent()).getTag();
            }
            if(config == null || config.lcsModel == null || config.lcsModel.layoutData == null) {
                H5PluginLog.e("changeH5PlugLevel, 数据为空");
                return;
            }
            // The copy is taken before the level is written, so it keeps the old values. Comparing
            // it with the updated object shows whether anything changed; for example, an old level
            // of 2 and a requested 2 compare equal and skip the layout.
            H5LayoutData newLayoutData = new H5LayoutData(config.lcsModel.layoutData);
            config.lcsModel.layoutData.level = level;
            H5PluginLog.e("changeH5PlugLevel，调整后level = "+level);
            if(newLayoutData.equals(config.lcsModel.layoutData)) {
                H5PluginLog.e("changeH5PlugLevel，层级不变");
                return;
            }
            // 触发布局，更新页面显示
            LayoutExecutor layoutExecutor = new LayoutExecutor(config, h5Controller.getLayoutManager());
            layoutExecutor.addView();
        } catch (Exception e) {
            H5PluginLog.e(e.toString());
        }
    }
}
