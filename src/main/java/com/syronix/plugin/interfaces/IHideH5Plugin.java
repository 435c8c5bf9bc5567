package com.syronix.plugin.interfaces;

import com.syronix.plugin.H5PluginConfig;

import java.util.Map;

/**
 * 使用隐藏来关闭弹窗
 */
public interface IHideH5Plugin {
    /**
     * 隐藏指定层级的弹窗
     *
     * @param level 需要隐藏的弹窗层级
     */
    void hide(int level);

    /**
     * 隐藏指定页面
     */
    void hide(H5PluginConfig h5PluginData);

    /**
     * 延时关闭指定url的弹窗
     */
    void hideDelay(String url, int level, int delay);

    /**
     * 关闭指定url的弹窗
     */
    void hide(String url, int level);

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
