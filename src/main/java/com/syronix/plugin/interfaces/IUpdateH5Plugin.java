package com.syronix.plugin.interfaces;

import com.syronix.plugin.model.H5PluginData;

/**
 * Updates an existing plugin page found by url and pid with new data.
 */
public interface IUpdateH5Plugin {
    /**
     * 更新对应数据
     */
    void updateData(String url, int pid, H5PluginData h5PluginData);
}
