/*
 * Keys and typed defaults for app-wide settings, all under one namespace. Each default's boxed
 * type (String, Boolean or Integer) is the only record of its value's type here.
 */
package com.baidu.homework.common;

import com.baidu.homework.common.utils.PreferenceUtils;

/**
 * App-wide preferences, stored in the "CommonPreference" namespace.
 */
public enum CommonPreference implements PreferenceUtils.PreferenceEnum {
    KEY_WEB_UA(""),          // the WebView user agent detected on first start
    KEY_PRIVACY_TIP(false),  // the privacy tip was accepted (old store)
    KEY_MSA_OAID(""),
    TIPSNO(""),              // the __tipsno__ cookie
    SERVER_VC_NAME(""),      // host + version the server config was fetched for
    PHOTO_BLUR(0),           // blur threshold for a taken photo; 0 checks none
    PHOTO_WIDTH(1280),       // width a taken photo is scaled to
    IMAGE_COLOR_THRESHOLD(4913), // reduced colours a crop may hold before it counts as no question; 17³ (all of them) checks none
    KEY_SCAN_CODE_SHOW(false),
    KEY_KEAIDUO_SHOW(false);

    private final Object defaultValue;

    /**
     * Each constant's default is boxed when the class loads; 0, 1280 and 4913 all become Integers.
     */
    CommonPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "CommonPreference";
    }
}
