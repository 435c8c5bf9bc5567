/*
 * Keys for photo-screen settings stored through PreferenceUtils; each constant carries its
 * default, and all share one namespace.
 */
package com.baidu.homework.common.photo.core;

import com.baidu.homework.common.utils.PreferenceUtils;

/** Photo screen state, in the "PhotoPreference" namespace. */
public enum PhotoPreference implements PreferenceUtils.PreferenceEnum {
    KEY_PHOTO_SHOW_GUIDE(true); // show the crop guide on the next crop

    private final Object defaultValue;

    /**
     * Kept as Object, so a default may be of any type; KEY_PHOTO_SHOW_GUIDE's is a Boolean.
     */
    PhotoPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "PhotoPreference";
    }
}
