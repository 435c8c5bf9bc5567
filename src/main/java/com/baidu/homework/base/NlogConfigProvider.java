/*
 * Supplies the tracking library's TrackerSettings by reading the logged-in user and app
 * configuration. The session id is the user's uid and the device id is the user info's uname. The
 * upload URL is the app's cuid. Most other string getters return empty text, and the four
 * lifecycle hooks have empty bodies. getConfiguration and getAppKey change their result depending
 * on whether the build is QA or debug or the config is online.
 */
package com.baidu.homework.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.baidu.homework.common.login.LoginUtils;
import com.baidu.homework.common.net.json.HybridHttpStack;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.livecommon.util.DensityUtil;
import com.syronix.nlog.api.TrackerSettings;
import com.dradenor.nlog.config.TrackerConfiguration;

import java.util.HashMap;

public class NlogConfigProvider implements TrackerSettings {

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getServerUrl() {
        return "";
    }

    @Override
    public String getReportUrl() {
        return "";
    }

    @Override
    public String getSessionId() {
        // String.valueOf turns the uid into its decimal text, so a uid of 42 gives "42".
        return String.valueOf(LoginUtils.getInstance().getUid());
    }

    @Override
    public String getDeviceId() {
        LiveUserInfo userInfo = LoginUtils.getInstance().getUserInfo();
        // With no logged-in user info this returns an empty string rather than null.
        return userInfo == null ? "" : userInfo.uname;
    }

    @Override
    public String getUid() {
        return "";
    }

    @Override
    public String getVersionName() {
        if (isOnline() && !HybridHttpStack.isTipsEnabled() && !isQaOrDebug())
            return "";
        return "";
    }

    @Override
    public String getChannel() {
        if (isOnline() && !HybridHttpStack.isTipsEnabled() && !isQaOrDebug())
            return "";
        return "";
    }

    /**
     * Thin wrapper over Config.isOnline, used by the getters below.
     */
    public boolean isOnline() {
        return Config.isOnline();
    }

    /**
     * Thin wrapper over BaseApplication.isQaOrDebug; getConfiguration uses it to pick the test
     * config URL.
     */
    public boolean isQaOrDebug() {
        return BaseApplication.isQaOrDebug();
    }

    @Override
    public void addCommonParams(HashMap<String, Object> commonParams) {
        // A null map is ignored. Otherwise one entry is added, and its value is chosen by
        // DensityUtil.isTablet on the application context.
        if(commonParams != null)
            commonParams.put("",DensityUtil.isTablet(BaseApplication.getApplication())?"":"");
    }

    @Override
    public String getAppKey() {
        // Off the online config, the key is built by appending to Config.getHost(), so it varies
        // with the configured host.
        return isOnline() ? "" : Config.getHost() + "";
    }

    @Override
    public String getUploadUrl() {
        return BaseApplication.getCuid();
    }

    @Override
    public TrackerConfiguration getConfiguration() {
        // useTestConfigUrl receives isQaOrDebug(), so only QA or debug builds ask for the test
        // configuration URL.
        return new TrackerConfiguration("","","").useTestConfigUrl(isQaOrDebug());
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void startTracking(Context context) {

    }

    @Override
    public void trackFragment(Fragment fragment) {

    }

    @Override
    public void untrackFragment(Fragment fragment) {

    }

}
