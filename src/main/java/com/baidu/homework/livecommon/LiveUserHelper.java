/*
 * A stateless facade. The eager singleton has no fields, and every method forwards to
 * LiveCommonManager or to preferences at call time. Results therefore reflect the current state,
 * and nothing needs refreshing after a login or logout.
 */
package com.baidu.homework.livecommon;

import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;

/**
 * The signed-in user as the user pages see it: login state, user info, the URLs they open and the
 * app host. Everything is read from LiveCommonManager.
 */
public class LiveUserHelper {
    /**
     * Created at class load; getInstance and getSession return this same object.
     */
    private static final LiveUserHelper instance = new LiveUserHelper();

    private LiveUserHelper() {
    }

    public static LiveUserHelper getInstance() {
        return instance;
    }

    public static LiveUserHelper getSession() {
        return instance;
    }

    public boolean isLogin() {
        return LiveCommonManager.getInstance().isLoggedIn();
    }

    public LiveUserInfo getUserInfo() {
        return LiveCommonManager.getInstance().getUserInfo();
    }

    /**
     * True once the evaluate prompt has been earned (LiveStatSendDataAction sets the flag).
     */
    public boolean canEvaluate() {
        // Only a stored value of exactly 1 counts; 0, the key's declared default, and any other
        // number give false.
        return LivePreferenceUtils.getInt(LiveCommonPreference.KEY_LIVE_EVLUEATE_DIALOG) == 1;
    }

    /**
     * Users of debuggable builds get the full repair tools.
     */
    public static boolean isInternalUser() {
        return LiveCommonManager.isDebuggable();
    }

    public static String buildH5Url(String url) {
        // buildH5Url and appendUserParams call the same method, so both return the same URL for
        // the same input.
        return LiveCommonManager.appendCommonParams(url);
    }

    /**
     * The common parameters carry the user's token, so the page knows the user.
     */
    public static String appendUserParams(String url) {
        return LiveCommonManager.appendCommonParams(url);
    }

    public static String getVersionName() {
        return LiveCommonManager.getVersionName();
    }

    public static String getHost() {
        return LiveCommonManager.getHost();
    }

    public static String getBaseUrl() {
        return LiveCommonManager.getBaseUrl();
    }
}
