package com.baidu.homework.base;

import com.baidu.homework.common.utils.PreferenceUtils;

/**
 * What the permission requests remember, stored in the "PermissionPreference" namespace.
 */
public enum PermissionPreference implements PreferenceUtils.PreferenceEnum {
    REQUEST_PERMISSION_STORAGE_TIME(0L),  // when the storage permission was last asked for
    INIT_PERMISSION_ALWAYS_DENY(false);   // the start-up permissions were denied for good

    private final Object defaultValue;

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
