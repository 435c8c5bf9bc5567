package com.syronix.spi.service.app;

import android.app.Activity;

/**
 * Resolved by ServiceLoader to AppServiceImpl, one instance shared by every caller.
 */
public interface AppService {
    Activity getTopActivity();

    String getToken();

    String getUserId();

    String getDeviceId();

    String getConfig(String key);

    boolean isDebug();

    String getChannel();

    <T> T getPlugin(String name, Class<T> type);

    String getPreference(String key);

    boolean isLoggedIn();

    boolean isForeground();

    void logout();

    String getAppName();

    int getVersionCode();
}
