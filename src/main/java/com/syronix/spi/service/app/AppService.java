/*
 * Declares the app-level queries and actions that ServiceLoader maps to AppServiceImpl: version,
 * channel and foreground state, privacy-tip acceptance, JSON parsing and downloads.
 */
package com.syronix.spi.service.app;

import android.app.Activity;

public interface AppService {
    String getVersionName();

    int getVersionCode();

    boolean isQaOrDebug();

    String getCuid();

    String getChannel();

    Activity getTopActivity();

    boolean isAppInForeground();

    <T> T fromJson(String value, Class<T> clazz);

    String formatList(String value);

    boolean needShowPrivacyTip();

    void acceptPrivacyTip();

    String getPrimaryCode();

    String getSecondaryCode();

    String download(String url);
}
