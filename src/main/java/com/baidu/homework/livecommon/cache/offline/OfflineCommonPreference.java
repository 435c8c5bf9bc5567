/*
 * Enum of offline preference keys, each with a default value that LivePreferenceUtils reads
 * through DefaultValueInterface. The single key defaults to a MixRoomLocalTag with its flag false.
 * getNameSpace gives the enum's simple class name and keeps it in a static field shared by all
 * constants.
 */
package com.baidu.homework.livecommon.cache.offline;

import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum OfflineCommonPreference implements LivePreferenceUtils.DefaultValueInterface {
    KEY_OFFLINE_IS_MIX_LOCAL(new MixRoomLocalTag(false));
    
    public static ChangeQuickRedirect changeQuickRedirect;
    static String namespace;
    /**
     * Returned unchanged by getDefaultValue; its type is set per constant.
     */
    private Object defaultValue;

    @Override
    public Object getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public String getNameSpace() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6746, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The first call sees null and computes the name; later calls reuse the cached value.
        String name = namespace;
        if (name == null) {
            // getDeclaringClass gives the enum type itself even for a constant with its own body,
            // so the namespace is always OfflineCommonPreference.
            name = getDeclaringClass().getSimpleName();
        }
        namespace = name;
        return name;
    }

    private OfflineCommonPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
