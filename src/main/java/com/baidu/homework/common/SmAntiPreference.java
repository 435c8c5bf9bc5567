/*
 * Defines one stored key whose default is the Integer 0 until a value is saved. PreferenceUtils
 * reads both the default and the namespace from the enum constant.
 */
package com.baidu.homework.common;

import com.baidu.homework.common.utils.PreferenceUtils;

/** State of the anti-fraud SDK's start, in the "SmAntiPreference" namespace. */
public enum SmAntiPreference implements PreferenceUtils.PreferenceEnum {
    SMANTI_LAST_LOG_DATE(0); // day of the last start log

    private final Object defaultValue;

    SmAntiPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "SmAntiPreference";
    }
}
