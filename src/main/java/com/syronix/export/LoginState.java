/*
 * The host's login as pages see it: a status check, two ways to start a login (answered by
 * requestCode or by listener), and an interception check.
 */
package com.syronix.export;

import android.app.Activity;

import org.json.JSONObject;

/**
 * The app's login, as the web pages see it.
 */
public interface LoginState {
    boolean isLogin();

    /**
     * Opens the login page; the result comes back to the activity under requestCode.
     */
    void login(Activity activity, String loginWarning, int requestCode);

    void login(Activity activity, LoginListener listener);

    boolean interceptLogin(Activity activity, boolean useNewLoginValue, JSONObject jsonObject);
}
