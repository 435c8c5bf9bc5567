/*
 * Wraps the default greenrobot EventBus so the login screens register, unregister and post through
 * one place.
 */
package com.baidu.homework.activity.user.newpassport.util;

import org.greenrobot.eventbus.EventBus;

/**
 * The login screens' access to the default event bus; registering twice is harmless.
 */
public class EventBusHelper {

    public static void register(Object subscriber) {
        // greenrobot's register throws for a subscriber that is already registered, so this check
        // turns a repeat into a no-op.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
