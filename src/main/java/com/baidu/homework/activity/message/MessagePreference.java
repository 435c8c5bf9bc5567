/*
 * Each counter defaults to the number 0 when nothing is stored, so readers always get a count
 * rather than empty text.
 */
package com.baidu.homework.activity.message;

import com.baidu.homework.common.utils.PreferenceUtils;

/**
 * The unread and new counts of each message type (MessageManager.MessageType), in the
 * "MessagePreference" namespace.
 */
public enum MessagePreference implements PreferenceUtils.PreferenceEnum {
    SELECTION_ACTIVITY(0),
    TOTAL_UNREAD_SYSTEM_MESSAGE(0),
    TOTAL_UNREAD_CHAT_MESSAGE(0),
    TOTAL_MENTAL_CALC_NEW_MESSAGE(0),
    TOTAL_NEW_COUPON_MESSAGE(0),
    TOTAL_TINY_COURSE_MESSAGE(0),
    USER_HAS_NEW_MODAL_COUNT(0);

    private final Object defaultValue;

    MessagePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        // A fixed string, so renaming this enum keeps its stored values, unlike LivePreference,
        // which uses its class name.
        return "MessagePreference";
    }
}
