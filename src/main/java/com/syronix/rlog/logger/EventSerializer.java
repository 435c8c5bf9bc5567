/*
 * Converts a BaseEvent to a JSON string by handing it to GsonUtils.toJson.
 */
package com.syronix.rlog.logger;

import com.dradenor.gson.GsonUtils;

/**
 *  event 序列化
 */
public class EventSerializer {
    public static String toJson(BaseEvent event) {
        return GsonUtils.toJson(event);
    }
}
