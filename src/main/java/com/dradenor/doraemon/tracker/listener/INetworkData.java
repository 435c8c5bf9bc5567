package com.dradenor.doraemon.tracker.listener;

import android.app.Activity;

import com.dradenor.doraemon.common.data.NetworkData;

/**
 * desc  : 网络数据池 监听
 */
public interface INetworkData {
    /**
     * 设置 网络 数据池
     *
     * @param act
     * @param url
     * @param networkData
     */
    void addNetworkData(Activity act, String url, NetworkData networkData);

}
