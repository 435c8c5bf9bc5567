/*
 * Declares login state and the LiveUserInfo record with set, save and update variants. It also
 * declares login from an Activity or a Fragment with a request code, logout with a flag for the
 * login screen, and setters for boolean flags. Listeners registered through addCompletionListener
 * take a boolean result.
 */
package com.syronix.spi.service.user;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.baidu.homework.common.net.model.v1.LiveUserInfo;

/**
 * The signed-in user as the user screens see it: login state, the user record and the flags that
 * the login screens set. ServiceLoader hands out UserInfoService.
 */
public interface UserService {
    boolean isLogin();

    LiveUserInfo getUserInfo();

    void login(Activity activity, int requestCode);

    void login(Fragment fragment, int requestCode);

    void logout(boolean isShowLoginActivity);

    void setUserInfo(LiveUserInfo userInfo);

    void saveUserInfo(LiveUserInfo userInfo);

    void updateUserInfo(LiveUserInfo userInfo);

    void setLoggedIn(boolean loggedIn);

    void setLoginSuccess(boolean success);

    void markLoginSuccess(boolean success);

    void markLoginFailed(boolean failed);

    void setUserInfoFailed(boolean failed);

    void setUserInfoFetchFailed(boolean failed);

    void setNeedRefreshUserInfo(boolean needRefresh);

    void addCompletionListener(CompletionListener listener);

    /**
     * Told once whether the user record was refreshed.
     */
    interface CompletionListener {
        void onCompleted(boolean result);
    }
}
