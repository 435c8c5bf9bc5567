/*
 * Each constant carries its own default, and all share one namespace, the enum's simple name, so
 * every key is stored under "EyeProtectPreference".
 */
package com.baidu.homework.livecommon.preference;

import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.syronix.common.datastorage.KeyValueStore;

/**
 * Eye protection settings: the user's switch, the one-time night auto-open notice and the
 * first-enter flag. Read and written through KeyValueStore.
 */
public enum EyeProtectPreference implements LivePreferenceUtils.DefaultValueInterface, KeyValueStore.DefaultProvider {
    IS_EYE_PROTECTION_MODE(false),
    IS_EYE_PROTECTION_MODE_AUTO_OPEN_NIGHTTIME(false),
    KEY_EYE_PROTECTION_MODE_NIGHT_AUTO(false),
    /**
     * The only setting that defaults to true: the first-enter flag starts out set.
     */
    KEY_EYE_PROTECT_MODE_FIRST_ENTER(true);

    /**
     * Filled by the first getNameSpace call on any constant; after that every constant returns the
     * same string.
     */
    static String namespace;
    private Object defaultValue;

    EyeProtectPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String getNameSpace() {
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
