package com.syronix.plugin.listener;

import com.syronix.plugin.H5PluginConfig;

/**
 * 用于通知当前h5挂件执行状态的接口类
 */
public interface OnShowH5PluginCurStatusListener {
    /**
     * 即将显示h5挂件
     * @param h5PluginConfig h5 data
     */
    void onShowing(H5PluginConfig h5PluginConfig);

    /**
     * 显示h5挂件成功
     * @param h5PluginConfig h5 data
     */
    void onShowSuccess(H5PluginConfig h5PluginConfig);
    /**
     * 显示h5挂件失败
     * @param h5PluginConfig h5 data, null when the web view has left its container
     * @param pageUrl the url the web view was loading
     * @param failingUrl the url that failed to load
     * @param description the web view's error description
     * @param errorCode the web view's error code
     */
    void onShowError(H5PluginConfig h5PluginConfig, String pageUrl, String failingUrl, String description, int errorCode);

    /**
     * 显示h5挂件之前失败,例如：未打开h5挂件，或media数据为空
     * @param url the plugin url, "" when none was known
     * @param errMsg 不为空
     */
    void onErrorBeforeShow(String url, String errMsg);
}
