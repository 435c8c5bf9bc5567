/*
 * Enum of preference keys, each carrying a default value, for the PreferenceUtils key contract;
 * getNameSpace derives a namespace from the enum's simple class name on first use and caches it in
 * a static field shared by every constant.
 */
package com.baidu.homework.livecommon.preference;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum DebugModeSwitcherPreference implements PreferenceUtils.DefaultValueInterface {
    DEBUG_CLOUD_SWITCHER(true);

    public static ChangeQuickRedirect changeQuickRedirect;
    static String namespace;
    private Object defaultValue;

    DebugModeSwitcherPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String getNameSpace() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7450, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The check is unsynchronized, but racing first calls each assign the same name,
        // "DebugModeSwitcherPreference".
        if (namespace == null) {
            namespace = getDeclaringClass().getSimpleName();
        }
        return namespace;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
