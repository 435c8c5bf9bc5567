/*
 * A static shortcut that hands the event straight to EventBus.post.
 */
package com.baidu.homework.eventbus.core;

public class EventBusHelper {
    public static void post(Object event) {
        EventBus.post(event);
    }
}
