/*
 * Keys for the saved location, each with the default value that PreferenceUtils returns when
 * nothing is stored.
 */
package com.baidu.homework.activity.index;

import com.baidu.homework.common.utils.PreferenceUtils;

/**
 * The last known location of the device, in the "IndexPreference" namespace.
 */
public enum IndexPreference implements PreferenceUtils.PreferenceEnum {
    KEY_LOCATION_PROVINCELON(""), // province
    KEY_LOCATION_CITY(""),
    KEY_LOCATION_DISTRICT(""),
    /**
     * The city code defaults to the number 0 while the other keys default to empty text, so it is
     * read and stored as a number.
     */
    KEY_LOCATION_CITY_CODE(0),
    KEY_LOCATION_POI(""),
    KEY_LOCATION_ADDR("");

    private final Object defaultValue;

    IndexPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "IndexPreference";
    }
}
