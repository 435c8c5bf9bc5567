/*
 * Enum key for LivePreferenceUtils whose single constant defaults to an empty HashMap; it reports
 * isUser as true, and like the other key enums it caches its namespace,
 * "LiveCameraSavePreference", in a static field on the first getNameSpace call.
 */
package com.baidu.homework.livecommon.preference;

import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public enum LiveCameraSavePreference implements LivePreferenceUtils.DefaultValueInterface {
    /**
     * The map is created once when the enum loads, so every getDefaultValue call returns that same
     * instance; LivePreferenceUtils.getObject hands it back uncopied when nothing is stored.
     */
    KEY_CAMERA_SAVE_PATH(new HashMap<String, String>());

    public static ChangeQuickRedirect changeQuickRedirect;
    static String namespace;
    private Object defaultValue;

    LiveCameraSavePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public boolean isUser() {
        return true;
    }

    @Override
    public String getNameSpace() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7456, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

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
