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
     * @param url h5地址
     * @param pid 页面id
     */
    void show(final String url, final int pid);

    /**
     * 显示弹窗
     *  
     * @param url h5地址
     * @param pid 页面id
     * @param width webview宽度，大于0时生效
     * @param requestData webview打开的时候传递给H5的值
     * @param hide 是否hide，如果存在这个h5
     */
    void show(final String url, final int pid, final int width, final JSONObject requestData, boolean hide);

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
    void showByWholeConstructor(final String h5JsonData);

    /**
     * 显示页面
     */
    void show(H5PluginData h5PluginData);
}
