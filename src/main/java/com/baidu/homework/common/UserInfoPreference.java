/*
 * Defines storage keys for user data. Each constant carries its own default value, and the
 * key-value store addresses it with the enum's simple name as the namespace and the constant's
 * name as the key.
 */
package com.baidu.homework.common;

import com.syronix.common.datastorage.kv.StorageKey;
import com.syronix.spi.annotation.Injectable;

public enum UserInfoPreference implements StorageKey {
    KEY_IS_FIRST_HANDLE_LOGIN(1), // 是否首次处理登录
    KEY_PASSPORT_ZYBUSS(""),
    @Injectable KEY_USER_INFO(null); // 用户信息


    private Object defaultValue;

    public boolean isUser() {
        return isUser;
    }

    /**
     * All three constants use the one-argument constructor, so this stays false for each of them.
     */
    private boolean isUser = false;

    UserInfoPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    UserInfoPreference(Object defaultValue, boolean isUser) {
        this.defaultValue = defaultValue;
        this.isUser = isUser;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return getDeclaringClass().getSimpleName();
    }

    @Override
    public String getKey() {
        return name();
    }
}
