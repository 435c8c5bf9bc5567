/*
 * Callback interface that receives the plugin's config after an H5 plugin has been hidden.
 */
package com.syronix.plugin.listener;

import com.syronix.plugin.H5PluginConfig;

public interface OnHideH5PluginListener {
    /**
     * 隐藏h5挂件回调
     * @param h5PluginConfig h5数据
     */
    void onHided(H5PluginConfig h5PluginConfig);
}
