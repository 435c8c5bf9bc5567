/*
 * Sends interaction statistics: one event when an interaction signal is received, and one when it
 * is exposed.
 */
package com.dradenor.yike.mvp.util;

import com.baidu.homework.livecommon.event.LiveLogEvents;
import com.baidu.homework.livecommon.event.StatUtils;

public class InteractShowStat {

    public static void statShow(String content_id, String content_type, int action_type) {
        // Maps the incoming action type before sending: 1 becomes 0, 3 becomes 2, and any other
        // value becomes 1 (for example 2 to 1).
        switch (action_type) {
            case 1:
                action_type = 0;
                break;
            case 3:
                action_type = 2;
                break;
            default:
                action_type = 1;
        }
        // The mapped type is sent as a string.
        StatUtils.sendStat(LiveLogEvents.commonInteractionReceiveSignal, "interact_id", content_id, "interact_type", content_type, "action_type", action_type + "");

    }

    public static void statShowSuccess(String content_id, String content_type) {
        StatUtils.sendStat(LiveLogEvents.commonInteractionExposure, "interact_id", content_id, "interact_type", content_type);

    }
}
