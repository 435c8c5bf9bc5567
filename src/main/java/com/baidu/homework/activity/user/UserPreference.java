/*
 * Declares the device-stored account settings as PreferenceUtils keys, each with its own default
 * and one shared namespace.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.utils.PreferenceUtils;

/**
 * The account settings kept on the device, in the "UserPreference" namespace.
 */
public enum UserPreference implements PreferenceUtils.PreferenceEnum {
    /** The user signed in with an SMS code and has set no password yet; logging out asks for one first. */
    USE_VERIFY_CODE_LOGIN(false);

    /**
     * Typed Object because PreferenceEnum asks for one; USE_VERIFY_CODE_LOGIN holds a Boolean
     * false.
     */
    private final Object defaultValue;

    UserPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        // Every constant reports this same namespace.
        return "UserPreference";
    }
}
