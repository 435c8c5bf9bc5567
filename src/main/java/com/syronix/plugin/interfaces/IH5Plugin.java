package com.syronix.plugin.interfaces;

import com.syronix.plugin.H5PluginConfig;

import java.util.Map;

/**
 * h5plugin插件接口，供上层使用
 */
public interface IH5Plugin extends IH5LifeCycle, IHideH5Plugin, IOtherH5Plugin, IShowH5Plugin, IUpdateH5Plugin {
    /**
     * 获取当前活动的插件数据，这里指的是活动的
     */
    H5PluginConfig getCurTopWebInfo();

    /**
     * 获取webview对应的数据集合
     */
    Map<String, H5PluginConfig> getWebViewMap();
}
