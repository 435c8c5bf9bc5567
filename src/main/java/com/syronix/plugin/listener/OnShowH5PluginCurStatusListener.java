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
     * @param h5PluginConfig h5 data
     * @param errMsg not null
     * @param processFlag 是否继续有挂件在显示，0：隐藏了挂件，1：未隐藏挂件
     */
    void onShowError(H5PluginConfig h5PluginConfig, String videoUrl, String errMsg, String errCode, int processFlag);

    /**
     * 显示h5挂件之前失败,例如：未打开h5挂件，或media数据为空
     * @param videoUrl 不为空
     * @param errMsg 不为空
     */
    void onErrorBeforeShow(String videoUrl, String errMsg);
}
