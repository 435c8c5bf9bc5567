/*
 * Each constant is a preference key that reports the fixed namespace string "H5PluginPreference".
 * Its default value is whatever was passed to its constructor, here the int 0.
 */
package com.syronix.common;

import com.syronix.preference.PreferenceUtil;

/**
 * Settings of the hybrid pages: whether Chrome may debug their web views in release builds (an
 * int, 1 or 0).
 */
public enum H5PluginPreference implements PreferenceUtil.PrefKey {
    HYBRID_USE_DEBUGGING_ENABLED(0);

    private final Object defaultValue;

    H5PluginPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "H5PluginPreference";
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
