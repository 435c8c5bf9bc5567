package com.dradenor.doraemon.tracker.listener;

import com.dradenor.doraemon.tracker.config.EventConfiguration;

/**
 * desc  : 事件数据类型
 */
public interface IEventDataType {
    /**
     * 添加需要采集的类型
     * @param eventConfig
     */
    void addTrackerEvent(EventConfiguration eventConfig);

}
