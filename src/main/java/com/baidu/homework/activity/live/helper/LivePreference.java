/*
 * Keys with their defaults. The namespace is the enum's simple class name, so renaming the enum
 * moves its stored values to a new namespace.
 */
package com.baidu.homework.activity.live.helper;

import com.baidu.homework.common.utils.PreferenceUtils;

/**
 * The live pages' own preferences, read through PreferenceUtils when the live common module is
 * off.
 */
public enum LivePreference implements PreferenceUtils.DefaultValueProvider {
    // 上次切换年级的时间
    KEY_LIVE_LAST_CHANGE_GRADE_TIME(""),
    // 选择的年级, -1 为未选
    KEY_LIVE_GRADE_ID(-1);

    private final Object defaultValue;

    LivePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        // getDeclaringClass keeps the name LivePreference even for a constant with its own body,
        // which getClass would report as an anonymous subclass.
        return getDeclaringClass().getSimpleName();
    }
}
