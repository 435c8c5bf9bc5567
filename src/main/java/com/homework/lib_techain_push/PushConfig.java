/*
 * Holds everything PushRegistrar.register needs: keys, platform id, the Application, a message
 * listener and a callback. Values are set once in the constructor and only read through getters,
 * except that PushRegistrar reads the callback field directly.
 */
package com.homework.lib_techain_push;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;

public class PushConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    String appKey;
    String appSecret;
    /**
     * PushRegistrar.register passes this as the second argument of ThreadUtils.postDelayed when it
     * schedules registration.
     */
    int platformId;
    Application application;
    PushMessageListener listener;
    /**
     * Supplies onRegisterStart, the alias prefix and suffix, and the channel id sent with the
     * token bind.
     */
    PushCallback callback;

    public int getPlatformId() {
        return platformId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public Application getApplication() {
        return application;
    }

    public PushMessageListener getListener() {
        return listener;
    }

    public PushCallback getCallback() {
        return callback;
    }

    public PushConfig(Application application,     String appKey,
        String appSecret,
                      int platformId, PushMessageListener listener, PushCallback callback){
        this.appKey =  appKey;
        this.appSecret = appSecret;
        this.application = application;
        this.listener = listener;
        this.callback = callback;
        this.platformId = platformId;
    }
}
