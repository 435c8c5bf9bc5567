/*
 * Declares preference keys with their defaults under one namespace for PreferenceUtils.
 */
package com.syronix;

import com.baidu.homework.common.utils.PreferenceUtils;

/**
 * Base network settings, in the "BasePreference" namespace.
 */
public enum BasePreference implements PreferenceUtils.PreferenceEnum {
    HTTP_DNS_SWITCH(false); // resolve hosts through HttpDNS (off until it is switched on)

    /**
     * Typed as Object so one enum can carry defaults of different types.
     */
    private final Object defaultValue;

    BasePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "BasePreference";
    }
}
