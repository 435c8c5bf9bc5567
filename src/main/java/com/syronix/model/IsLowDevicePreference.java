/*
 * Declares one preference key, IS_LOW_DEVICE_PREFERENCE, which PreferenceUtils reads with a
 * default of false.
 */
package com.syronix.model;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public enum IsLowDevicePreference implements PreferenceUtils.StatsReporter {


    IS_LOW_DEVICE_PREFERENCE(false);

    public static ChangeQuickRedirect changeQuickRedirect;

    private final Object defaultObj;

     IsLowDevicePreference(Object defaultObj) {
        this.defaultObj = defaultObj;
    }

    @Override
    public Object getDefaultValue() {
        return defaultObj;
    }

    @Override
    public String getNameSpace() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13559, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13559, new Class[0], String.class);
        }
        // Unless a patch answers first, the namespace is the enum's runtime class name, so moving
        // or renaming the enum changes the namespace string.
        return this.getClass().getName();
    }

}
