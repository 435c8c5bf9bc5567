/*
 * Singleton that forwards each call to the UserService that ServiceLoader returns, looked up
 * afresh every time rather than kept. All login overloads end in the two-argument form, so a
 * caller gets the same login whatever redirect, flow or source it passes.
 */
package com.baidu.homework.common.login;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.user.UserService;

/**
 * The web actions' door to login: starts the login screens through {@link UserService}, which
 * answers the request code, and reads the signed-in user. The login screens take no redirect,
 * flow or source from here, so those arguments are not passed on.
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    private LoginManager() {
    }

    public void login(Activity activity, int requestCode) {
        ServiceLoader.get(UserService.class).login(activity, requestCode);
    }

    public void login(Activity activity, int requestCode, Intent redirect, String flow, String from) {
        login(activity, requestCode);
    }

    public void login(Activity activity, int requestCode, Intent redirect, String flow, String from, boolean fromFe) {
        login(activity, requestCode);
    }

    public boolean isLogin() {
        // Asked of the service on each call and never cached here.
        return ServiceLoader.get(UserService.class).isLogin();
    }

    public LiveUserInfo getUser() {
        return ServiceLoader.get(UserService.class).getUserInfo();
    }
}
