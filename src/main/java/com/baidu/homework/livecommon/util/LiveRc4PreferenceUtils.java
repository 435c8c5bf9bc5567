/*
 * Its nested enum defines two keys under the namespace "LiveRC4Preference": a Boolean flag
 * defaulting to false, read with getBoolean, and an Integer defaulting to 0, read with getInt; the
 * outer class adds no methods and exposes the inherited LivePreferenceUtils static helpers.
 */
package com.baidu.homework.livecommon.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LiveRc4PreferenceUtils extends LivePreferenceUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public enum LiveRC4Preference implements LivePreferenceUtils.DefaultValueInterface {

        KEY_RC4_DATA_MIGRATIONS(false),
        /**
         * The boxed default's type must match the getter used, since LivePreferenceUtils casts it:
         * getInt here, getBoolean for the flag above.
         */
        KEY_RC4_LIVE_VERSION(0);


        public static ChangeQuickRedirect changeQuickRedirect;
        static String namespace;
        private Object defaultValue;

        LiveRC4Preference(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        @Override
        public String getNameSpace() {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7588, new Class[]{}, String.class);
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

}
