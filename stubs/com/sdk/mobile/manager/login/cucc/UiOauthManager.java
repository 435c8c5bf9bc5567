/*
 * Stand-in for China Unicom's one-click login (a carrier sign-in service, not rebuilt): login
 * always fails, as on a device without a Unicom SIM on mobile data.
 */
package com.sdk.mobile.manager.login.cucc;

import android.content.Context;

import com.sdk.base.api.CallBack;

import java.util.UUID;

public class UiOauthManager {
    private static UiOauthManager instance;

    public static synchronized UiOauthManager getInstance(Context context) {
        if (instance == null) {
            instance = new UiOauthManager();
        }
        return instance;
    }

    public <T> void login(int timeoutSeconds, CallBack<T> callBack) {
        callBack.onFailed(1, 302002, "no carrier network", UUID.randomUUID().toString());
    }
}
