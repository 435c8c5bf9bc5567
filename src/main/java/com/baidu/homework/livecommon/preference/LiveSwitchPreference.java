/*
 * Uses PreferenceUtils.DefaultValueInterface, not the LivePreferenceUtils one. Its keys go in the
 * "LiveSwitchPreference" namespace, which is worked out on the first request.
 */
package com.baidu.homework.livecommon.preference;

import com.baidu.homework.common.utils.PreferenceUtils;

/**
 * Local copies of remote switches (see SwitchKeyMap); each is off until the switch turns it on.
 */
public enum LiveSwitchPreference implements PreferenceUtils.DefaultValueInterface {
    KEY_DISCOVER_TAB_SWITCH(false),
    KEY_INDEX_AUTO_LOGIN(false),
    KEY_RLOG_ENABLED(false);

    /**
     * Shared across constants and set by the first getNameSpace call.
     */
    static String namespace;
    private Object defaultValue;

    LiveSwitchPreference(Object defaultValue) {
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
