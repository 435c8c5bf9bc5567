/*
 * Holds the session as one process-wide instance. The token is written to and read from
 * DataStorage, so it outlives the process. The refresh flag is a plain field that starts false in
 * every new process.
 */
package com.baidu.homework.activity.user.passport;

import com.baidu.homework.common.UserInfoPreference;
import com.syronix.common.datastorage.DataStorage;

/**
 * The passport session: the login token (zybuss) that later requests send (a login's result), and
 * whether the user info must be fetched again.
 */
public class PassportManager {
    private static final PassportManager INSTANCE = new PassportManager();

    private boolean refreshRequired;

    public static PassportManager getInstance() {
        return INSTANCE;
    }

    /** Stores the token under the key the rest of the app reads it from; "" logs the session out. */
    public void saveToken(String token) {
        // Null is written as "", so null and "" both clear the session in the same way.
        DataStorage.putString(UserInfoPreference.KEY_PASSPORT_ZYBUSS, token == null ? "" : token);
    }

    public void setToken(String token) {
        // setToken, saveLoginResult and setLoginResult all make this same write.
        saveToken(token);
    }

    public String getToken() {
        return DataStorage.getString(UserInfoPreference.KEY_PASSPORT_ZYBUSS);
    }

    /** A login's result is the session token (zybuss) that the server hands back. */
    public void saveLoginResult(String result) {
        saveToken(result);
    }

    public void setLoginResult(String result) {
        saveToken(result);
    }

    public void setRefreshRequired(boolean refreshRequired) {
        this.refreshRequired = refreshRequired;
    }

    public boolean isRefreshRequired() {
        return refreshRequired;
    }
}
