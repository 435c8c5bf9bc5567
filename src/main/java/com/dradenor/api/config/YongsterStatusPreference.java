/*
 * Defines a PreferenceUtils key whose stored value defaults to -1 as a boxed Long.
 */
package com.dradenor.api.config;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum YongsterStatusPreference implements PreferenceUtils.PreferenceKey {
    KEY_YONGSTER_STATUS(-1L);

    public static ChangeQuickRedirect changeQuickRedirect;
    static String namespace;
    private Object defaultValue;

    YongsterStatusPreference(Object value) {
        defaultValue = value;
    }

    @Override
    public String getNameSpace() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15567, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Lazily caches the enum's simple name in a static field shared by all constants;
        // getDeclaringClass returns the enum type even for a constant with its own body.
        return namespace == null ? (namespace = getDeclaringClass().getSimpleName()) : namespace;
    }

    /**
     * @return the default value of the key.
     */
    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
