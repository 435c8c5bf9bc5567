package com.dradenor.doraemon.tracker.listener;

import com.dradenor.doraemon.common.constant.EventType;

/**
 * 发送事件的监听
 */
public interface OnSendEventListener {

    /**
     * send event time
     *
     * @param json
     */
    void onSendEvent(String json, EventType eventType);
}
