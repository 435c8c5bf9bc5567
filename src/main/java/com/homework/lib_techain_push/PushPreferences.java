/*
 * Preference keys for push registration state, all read and written through PreferenceUtils. Each
 * key carries the default that is returned when nothing has been stored yet.
 */
package com.homework.lib_techain_push;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;

public enum PushPreferences implements PreferenceUtils.StatsReporter {
    /**
     * 获取推送注册时间
     */
    PUSH_UMENG_REGISTER_TIME(-1L),
    PUSH_UMENG_REGISTERED_DEVICE_TOKEN(""),
    PUSH_UMENG_DEVICE_TOKEN("");
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The default's type matches the getter used for it: a Long for the register time and Strings
     * for the tokens.
     */
    private Object defaultObj;

    private PushPreferences(Object defaultObj) {

        this.defaultObj = defaultObj;
    }

    @Override
    public Object getDefaultValue() {
        return defaultObj;
    }

    @Override
    public String getNameSpace() {
        // Every constant shares this one namespace.
        return "GameFeedPreferences";
    }
}
