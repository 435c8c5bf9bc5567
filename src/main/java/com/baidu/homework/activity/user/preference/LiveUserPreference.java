/*
 * Declares preference keys for live-class user state, each with its own LocalUserCheckingBean as
 * the default value, for use through LivePreferenceUtils. getNameSpace works out the storage
 * namespace once and caches it in a static field that both constants share.
 */
package com.baidu.homework.activity.user.preference;

import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.profile.LocalUserCheckingBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 轻课用户相关配置
 */
public enum LiveUserPreference implements LivePreferenceUtils.DefaultValueInterface {
    // 轻课昵称失败提示
    KEY_LIVE_NICKNAME_CHECKING(new LocalUserCheckingBean()),

    // 轻课头像失败提示
    KEY_LIVE_AVATAR_CHECKING(new LocalUserCheckingBean());

    public static ChangeQuickRedirect changeQuickRedirect;
    static String namespace;
    private Object defaultValue;

    @Override
    public String getNameSpace() {

        // When the hook that PatchProxy checks reports the call as handled, its string is returned
        // and the caching below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1652, new Class[0], String.class);
        if(result.isSupported) {
            return (String) result.result;
        } else {
            // The first call fills the static cache with the enum's simple name, so both constants
            // return "LiveUserPreference", and later calls reuse it.
            String name = namespace;
            if(name == null) {
                name = this.getDeclaringClass().getSimpleName();
            }

            namespace = name;
            return name;
        }
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    LiveUserPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
