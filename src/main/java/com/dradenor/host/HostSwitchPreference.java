/*
 * Single preference key with a null default. Its namespace is the enum's simple name via
 * getDeclaringClass, which stays the enum type even for constants that have a body.
 */
package com.dradenor.host;

import com.baidu.homework.common.utils.PreferenceUtils;

/**
 * 服务端下发的多域名配置 (AppReqCtrl.CfgItem 列表的 JSON) 的本地缓存
 */
public enum HostSwitchPreference implements PreferenceUtils.PreferenceKey {
    KEY_MULTI_HOSTS(null);

    private final Object defaultValue;

    HostSwitchPreference(Object defaultValue) {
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
