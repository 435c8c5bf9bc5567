package com.dradenor.doraemon.tracker.listener;

import android.app.Activity;

import com.dradenor.doraemon.common.data.EventData;

/**
 * desc  : 事件数据池 监听
 */
public interface IEventData {
    /**
     * 设置 event 数据池
     *
     * @param act
     * @param eventData
     */
    void addEventData(Activity act, EventData eventData);

}
