/*
 * Defaults are HTTPS true, TIPS false and GLIDE_SUPPORT_APNG true. getNameSpace uses
 * getDeclaringClass, so every constant shares the namespace LibPreference even if a constant gains
 * a body.
 */
package com.dradenor.lib;

import com.baidu.homework.common.utils.PreferenceUtils;

/**
 * 基础库的开关: 请求走 https, 调试提示, Glide 是否解码 APNG
 */
public enum LibPreference implements PreferenceUtils.DefaultValueProvider {
    HTTPS(true),
    TIPS(false),
    GLIDE_SUPPORT_APNG(true);

    private final Object defaultValue;

    LibPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return getDeclaringClass().getSimpleName();
    }
}
