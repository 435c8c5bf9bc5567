package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.UserInfoPreference;
import com.syronix.common.datastorage.DataStorage;

/**
 * The passport session: the login token (zybuss) that later requests send, the last login result
 * from the server, and whether the user info must be fetched again.
 */
public class PassportManager {
    private static final PassportManager INSTANCE = new PassportManager();

    private String loginResult = "";
    private boolean refreshRequired;

    public static PassportManager getInstance() {
        return INSTANCE;
    }

    /** Stores the token under the key the rest of the app reads it from; "" logs the session out. */
    public void saveToken(String token) {
        DataStorage.putString(UserInfoPreference.KEY_PASSPORT_ZYBUSS, token == null ? "" : token);
    }

    public void setToken(String token) {
        saveToken(token);
    }

    public String getToken() {
        return DataStorage.getString(UserInfoPreference.KEY_PASSPORT_ZYBUSS);
    }

    public void saveLoginResult(String result) {
        loginResult = result == null ? "" : result;
    }

    public void setLoginResult(String result) {
        saveLoginResult(result);
    }

    public String getLoginResult() {
        return loginResult;
    }

    public void setRefreshRequired(boolean refreshRequired) {
        this.refreshRequired = refreshRequired;
    }

    public boolean isRefreshRequired() {
        return refreshRequired;
    }
}
