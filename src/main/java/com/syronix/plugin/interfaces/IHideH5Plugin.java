package com.syronix.plugin.interfaces;

import com.syronix.plugin.H5PluginConfig;

import java.util.Map;

/**
 * 使用隐藏来关闭弹窗
 */
public interface IHideH5Plugin {
    /**
     * 隐藏指定pid的弹窗
     *
     * @param pid 需要隐藏的弹窗pid
     */
    void hide(int pid);

    /**
     * 隐藏指定页面
     */
    void hide(H5PluginConfig h5PluginData);

    /**
     * 延时关闭指定url的弹窗
     */
    void hideDelay(String url, int pid, int delay);

    /**
     * 关闭指定url的弹窗
     */
    void hide(String url, int pid);

    /**
     * 隐藏列表中的弹窗
     */
    void hide(Map<String, Integer> hideList);

    /**
     * 延时隐藏列表中的弹窗
     */
    void hideDelay(Map<String, Integer> hideList, int delay);
    
    /**
     * 关闭所有弹窗
     */
    void hideAll();

    /**
     * 延迟关闭所有弹窗
     */
    void hideAllDelay(int delay);
}
