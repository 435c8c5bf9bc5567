package com.baidu.homework.common.login;

import android.text.TextUtils;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.course.CourseEventSet;
import com.dradenor.api.ApiCore;

public class LoginService {

    /**
     * Created eagerly, so the constructor reads the token once when the class loads.
     */
    private static LoginService instance = new LoginService();

    public static LoginService getInstance() {
        return instance;
    }

    private LoginService() {
        initService();
    }

    public void initService() {
        // Reads the token and discards it; only the load of CourseEventSet takes effect.
        ServiceLoader.load(CourseEventSet.class).getPassportZybuss();
    }

    /**
     * 关闭登陆
     */
    public void logout(boolean isTokenInvalidOrReplaced) {
        if (isTokenInvalidOrReplaced) {
            // Only an invalid or replaced token also logs out through ApiCore; the local token is
            // cleared in both cases.
            ApiCore.getInstance().logout(LiveCommonManager.getApplication(), null, null);
        }
        ServiceLoader.load(CourseEventSet.class).setPassportZybuss("");
    }

    /**
     * 是否已经登陆
     */
    public boolean isLoggedIn() {
        // Logged in while a passport token is stored (ReLoginService.isLogin asks this through
        // LoginUtils, so it can't be asked back). Any failure reading it counts as logged out.
        try {
            return !TextUtils.isEmpty(getToken());
        } catch (Exception e) {
            return false;
        }
    }

    public void saveToken(String token) {
        ServiceLoader.load(CourseEventSet.class).setPassportZybuss(token);
        reset();
    }

    private void reset() {}

    public String getToken() {
        return ServiceLoader.load(CourseEventSet.class).getPassportZybuss();
    }

}
