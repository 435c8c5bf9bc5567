/*
 * Supplies the remote logger with its on/off switch, user and device identity, upload endpoints
 * and app configuration. isEnabled reads a stored preference flag. getSettings returns a fresh
 * settings object whose getters query the login, device id and advertising id helpers each time
 * they are called. getLogConfig builds a config tied to the application and its version. Each
 * method defers to the patch hook first.
 */
package com.baidu.homework.router;

import android.content.Context;

import com.baidu.device.DidManager;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginUtils;
import com.baidu.homework.common.utils.AppInfoUtils;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.livecommon.preference.LiveSwitchPreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.rlog.logger.IRLogInit;
import com.syronix.rlog.logger.LoggerSettings;
import com.syronix.rlog.logger.RLogConfig;
import com.dradenor.adid.ADidHelper;

public class RLogInitImpl implements IRLogInit {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8513, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Read on every call, so a change to the preference takes effect the next time the logger
        // asks.
        return PreferenceUtils.getBoolean(LiveSwitchPreference.KEY_RLOG_ENABLED);
    }

    @Override
    public LoggerSettings getSettings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8514, new Class[0], LoggerSettings.class);
        if (result.isSupported) {
            return (LoggerSettings) result.result;
        }
        // A new anonymous instance is created per call and caches nothing, so the uid and ids
        // reflect the state at the moment each getter runs.
        return new LoggerSettings(BaseApplication.getApplication()) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String getUid() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8516, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Appending an empty string turns the uid into text; for example, uid 123 becomes
                // "123".
                return LoginUtils.getInstance().getUid() + "";
            }

            @Override
            public String getLogUrl() {
                // Single events and batches are uploaded to separate endpoints on the same host.
                return "https://log.studyapp.example/api/frontend/log";
            }

            @Override
            public String getBatchLogUrl() {
                return "https://log.studyapp.example/api/frontend/log/batch";
            }

            @Override
            public String getDeviceId() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8518, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return DidManager.getInstance().getDid();
            }

            @Override
            public String getADid() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8519, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Takes the advertising id from ADidHelper using the application context rather
                // than any activity.
                return ADidHelper.INSTANCE.getADid(BaseApplication.getApplication());
            }
        };
    }

    @Override
    public RLogConfig getLogConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8515, new Class[0], RLogConfig.class);
        if (result.isSupported) {
            return (RLogConfig) result.result;
        }
        // The app version from AppInfoUtils is passed to the builder alongside the application.
        return new RLogConfig.Builder(BaseApplication.getApplication(), AppInfoUtils.getAppVersion(BaseApplication.getApplication())).setAuthKey("YOUR_AUTH_KEY").setAppId("YOUR_APP_ID").build();
    }
}
