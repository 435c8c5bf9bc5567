/*
 * Read-only contract for app-wide settings: app name, several ids, a numeric app type and a debug
 * flag.
 */
package com.baidu.homework.appconfig;

public interface AppConfig {

    String getAppName();

    String getWxAppId();

    String getWxSecondAppId();

    String getGhId();

    int getAppType();

    boolean isDebugMode();
}
