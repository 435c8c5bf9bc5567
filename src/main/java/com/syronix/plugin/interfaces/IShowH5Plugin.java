package com.syronix.plugin.interfaces;

import com.syronix.plugin.model.H5PluginData;

import org.json.JSONObject;

/**
 * 显示弹窗的接口
 */
public interface IShowH5Plugin {
    /**
     * 显示弹窗
     *
     * @param module 模块
     * @param level 层级
     */
    void show(final String module, final int level);

    /**
     * 显示弹窗
     *  
     * @param module 模块
     * @param level 层级
     * @param duration 层级显示时长
     * @param note webview打开的时候传递给H5的值
     */
    void show(final String module, final int level, final int duration, final JSONObject note, boolean providerFirst);

    /**
     * 显示弹窗
     * 这里需要传入完整的url，不可做拼接处理
     * @param url url
     */
    void showByUrl(final String url);

    /**
     * 显示H5的弹窗
     * 使用完整构造方法
     */
    void showByWholeConstructor(final String url);

    /**
     * 显示页面
     */
    void show(H5PluginData h5PluginData);
}
