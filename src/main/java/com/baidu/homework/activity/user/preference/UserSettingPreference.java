/*
 * Declares user-setting preference keys for PreferenceUtils, here a single flag that defaults to
 * true, and names their namespace after the enum. The name is computed on first use and cached in
 * a static field that every constant shares.
 */
package com.baidu.homework.activity.user.preference;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum UserSettingPreference implements PreferenceUtils.DefaultValueProvider{
	// 是否推荐轻课
	IS_OPEN_COURSE_RECOMMEND(true);

    public static ChangeQuickRedirect changeQuickRedirect;
    static String namespace;
    private final Object defaultValue;

	private UserSettingPreference(final Object defaultValue) {

        this.defaultValue = defaultValue;
    }

	@Override
	public Object getDefaultValue() {
		return defaultValue;
	}

	@Override
	public String getNameSpace() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1655, new Class[0], String.class);
        if(result.isSupported) {
            return (String) result.result;
        } else {
            // With no hook result, the cache is filled from getDeclaringClass().getSimpleName(),
            // which gives "UserSettingPreference" for IS_OPEN_COURSE_RECOMMEND.
            String name = namespace;
            if(name == null) {
                name = this.getDeclaringClass().getSimpleName();
            }

            namespace = name;
            return name;
        }
    }
}
