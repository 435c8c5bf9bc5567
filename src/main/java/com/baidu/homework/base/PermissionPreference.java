/*
 * Keys and typed defaults for the permission-request state, shared under one namespace.
 */
package com.baidu.homework.base;

import com.baidu.homework.common.utils.PreferenceUtils;

/**
 * What the runtime permission requests remember, in the "PermissionPreference" namespace.
 */
public enum PermissionPreference implements PreferenceUtils.PreferenceEnum {
    /**
     * The L suffix boxes the default as a Long, not an Integer.
     */
    REQUEST_PERMISSION_STORAGE_TIME(0L), // when the permissions were last asked for
    INIT_PERMISSION_ALWAYS_DENY(false);  // a permission was denied for good

    private final Object defaultValue;

    /**
     * Each default is boxed into an Object, and its runtime type, Long or Boolean here, is the
     * only record of the value's type.
     */
    PermissionPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "PermissionPreference";
    }
}
