/*
 * Lists the camera screen's stored flags and counters under one shared namespace. Each constant
 * carries a Boolean false or Integer 0 default that reads return until a value is written.
 */
package com.baidu.homework.common.camera;

import com.baidu.homework.common.utils.PreferenceUtils;

/** Camera screen state, in the "CameraPreference" namespace. */
public enum CameraPreference implements PreferenceUtils.PreferenceEnum {
    CAMERA_FLASH_TIP_SHOWED(false),
    CAMERA_PARTICLE_AD_SHOWED_COUNT(0),
    CAMERA_PARTICLE_AD_SHOWED_DAY(0),   // day of the year the count belongs to
    KEY_CAMERA_DEVICE_INFO_SENDED(false),
    KEY_CAMERA_SHOW_LIGHT_NEW(false),   // the light tip was shown
    KEY_IS_SHOW_HORIZONTAL_TIP(false),
    KEY_SCAN_CODE_CLICKED(false),
    KEY_SCAN_CODE_GUIDE_COUNT(0);

    /**
     * Typed Object so that one enum can hold both Boolean and Integer defaults.
     */
    private final Object defaultValue;

    CameraPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "CameraPreference";
    }
}
