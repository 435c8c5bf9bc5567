/*
 * Defaults come in several types: Boolean, Integer, the Long 0L of KEY_APK_DOWNLOAD_PROGRESS,
 * String, and null for keys that have no default.
 */
package com.baidu.homework.livecommon.preference;

import com.baidu.homework.livecommon.util.LivePreferenceUtils;

/**
 * Common live preference keys; each constant is a key stored under its own name in the
 * "LiveCommonPreference" namespace, with the default that its readers expect.
 */
public enum LiveCommonPreference implements LivePreferenceUtils.DefaultValueInterface {
    KEY_LIVE_USE_X5_CORE_WEB(true),
    KEY_LIVE_GRADE_ID(-1),
    KEY_IS_TABLET(-1),
    KEY_LIVE_LOGIN_USERS(""),
    KEY_LIVE_USER_LOGIN_STATE(0),
    KEY_LIVE_USER_FIRST_START(false),
    KEY_LIVE_COURSE_MARK(null),
    KEY_LIVE_EVLUEATE_DIALOG(0),
    KEY_LIVE_REALNAME_DIALOG(0),
    KEY_LIVE_SHOW_AD_DIALOG_BEAN(null),
    KEY_LIVE_UPDATE_ID(0),
    KEY_LIVE_FORCE_UPDATE_INFO(null),
    KEY_LIVE_UPGRADE_DATA_REPORT(null),
    /**
     * The only long default; writing 0L instead of 0 makes it a boxed Long rather than an Integer.
     */
    KEY_APK_DOWNLOAD_PROGRESS(0L),
    KEY_GET_SKU_CATE(null),
    KEY_LIVE_SELL_USE_WEB_CASE(false),
    KEY_IMP_JUMP_OTHER_APP_SWITCH(0),
    KEY_LIVE_HAS_SHOW_JUMP_OTHER_APP_DIALOG_AND_CONFIRM(false),
    KEY_SHIP_HOST_IDENTIFIER(""),
    KEY_OAID_CERT_PEM(""),
    KEY_PRIVACY_TIP(false),
    VIDEO_PLAY_GUIDE(false);

    /**
     * Computed once from getDeclaringClass, so every constant shares the namespace
     * "LiveCommonPreference". getDeclaringClass rather than getClass keeps the name right even for
     * a constant with a body of its own.
     */
    static String namespace;
    private Object defaultValue;

    LiveCommonPreference(Object defaultValue) {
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
