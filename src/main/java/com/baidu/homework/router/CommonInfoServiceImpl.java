/*
 * Supplies network-parameter helpers, chiefly a cached web user agent and a device code. The
 * static block in UserAgentUtil runs on first use of the class: it loads the user agent saved in
 * preferences and, only when none is saved, detects one through getUserAgent and saves it.
 * getUserAgent chooses a path by platform version and falls back step by step to a WebView's
 * settings and finally to an empty string. init does nothing.
 */
package com.baidu.homework.router;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.services.in.common.IGetImpNetParamsService;
import com.syronix.common.web.WebView;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class CommonInfoServiceImpl implements IGetImpNetParamsService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }

    public static class UserAgentUtil {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final Map<String, Integer> deviceCodes;
        /**
         * Set by the static block before any other code can read it; if every detection path fails
         * it ends up empty, and that empty value is what gets saved, so the next process start
         * tries detection again.
         */
        public static String userAgent = "";

        static {
            String cached = PreferenceUtils.getString(CommonPreference.KEY_WEB_UA);
            userAgent = cached;
            if (TextUtils.isEmpty(cached)) {
                String detected = getUserAgent(AppContext.getContext());
                userAgent = detected;
                PreferenceUtils.setString(CommonPreference.KEY_WEB_UA, detected);
            }
            deviceCodes = new HashMap<String, Integer>() {
                {
                    put("", 0);
                    put("", 7012);
                    put("", 70121);
                    put("", 70123);
                }
            };
        }

        /**
         * Looks up the tag from DeviceUtils in the map and returns 0 when the tag has no entry.
         */
        public static int getDeviceCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8472, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            String deviceKey = DeviceUtils.getDeviceTag();
            Integer num = deviceCodes.get(deviceKey);
            if (num != null) {
                return num.intValue();
            }
            return 0;
        }

        public static String getUserAgent(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8473, new Class[]{Context.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // API 17 and above take the default-user-agent path, so the reflective path below runs
            // only on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return getDefaultUserAgent(context);
            }
            // Older platforms: build WebSettings through its hidden constructor
            try {
                Constructor declaredConstructor = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
                declaredConstructor.setAccessible(true);
                try {
                    return ((WebSettings) declaredConstructor.newInstance(context, null)).getUserAgentString();
                } finally {
                    // Access is reset in finally, so the constructor is left inaccessible whether
                    // newInstance succeeds or throws.
                    declaredConstructor.setAccessible(false);
                }
            } catch (Exception e) {
                // Any reflective failure, including one thrown by newInstance, falls back to
                // building a WebView and reading its settings.
                try {
                    return new WebView(context).getSettings().getUserAgentString();
                } catch (Throwable t) {
                    t.printStackTrace();
                    return "";
                }
            }
        }

        static String getDefaultUserAgent(Context context) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8474, new Class[]{Context.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            try {
                // Errors are caught as Throwable, so even a linkage error from this call falls
                // through to the WebView route and then to an empty string.
                return com.syronix.common.web.WebSettings.getDefaultUserAgent(context);
            } catch (Throwable t) {
                t.printStackTrace();
                try {
                    return new WebView(context).getSettings().getUserAgentString();
                } catch (Throwable t2) {
                    t2.printStackTrace();
                    return "";
                }
            }
        }
    }
}
