/*
 * Keeps the Application and its AppInfo in static fields that the constructor fills. Constructing
 * an AppContext is therefore what initializes it, and a second construction replaces both fields.
 * Every getter reads those fields on each call and falls back when no AppInfo is set. The
 * fallbacks are an empty string for ids and names, 0 for the version code, false for debug, and
 * null for the config and the top activity. Values such as the top activity are as current as the
 * AppInfo makes them.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * The app's context for the library code: the Application, and what the app tells about itself
 * through its {@link AppInfo} (ids, version, channel, top activity, network config). Made once by
 * BaseApplication's constructor; the static getters serve everyone else.
 */
public class AppContext {
    private static Application application;
    private static AppInfo appInfo;
    private static ActivityLauncher activityLauncher;

    public AppContext(Application app, AppInfo info) {
        application = app;
        appInfo = info;
    }

    /**
     * What the app supplies about itself; BaseApplication hands in an AppInfoProvider.
     */
    public abstract static class AppInfo {
        public abstract String getAppId();

        public abstract String getVersionName();

        public abstract int getVersionCode();

        public abstract boolean isReleased();

        public abstract boolean isQaOrDebug();

        public abstract String getCuid();

        public abstract String getChannel();

        public abstract Activity getTopActivity();

        public abstract String getDid();

        public abstract String getAdid();

        public abstract AppConfig getConfig();
    }

    /**
     * Both must be set; until the constructor runs, the getters below answer with their fallbacks.
     */
    public static boolean isInitialized() {
        return application != null && appInfo != null;
    }

    public static Context getContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Null before initialization, whereas Config.getNetworkConfig always makes a config.
     */
    public static AppConfig getAppConfig() {
        return appInfo == null ? null : appInfo.getConfig();
    }

    public static boolean isDebug() {
        return appInfo != null && appInfo.isQaOrDebug();
    }

    public static String getAppId() {
        return appInfo == null ? "" : appInfo.getAppId();
    }

    public static String getCuid() {
        return appInfo == null ? "" : appInfo.getCuid();
    }

    public static String getChannel() {
        return appInfo == null ? "" : appInfo.getChannel();
    }

    public static String getVersionName() {
        return appInfo == null ? "" : appInfo.getVersionName();
    }

    /**
     * The version as the request headers and the APM config report it: the version name.
     */
    public static String getAppVersion() {
        return getVersionName();
    }

    public static int getVersionCode() {
        return appInfo == null ? 0 : appInfo.getVersionCode();
    }

    public static Activity getCurrentActivity() {
        return appInfo == null ? null : appInfo.getTopActivity();
    }

    /**
     * Gives the class name of the top activity, or "" when none is known or AppInfo is unset.
     */
    public static String getTopClassName() {
        Activity activity = getCurrentActivity();
        return activity == null ? "" : activity.getClass().getName();
    }

    public static void setActivityLauncher(ActivityLauncher launcher) {
        activityLauncher = launcher;
    }
}
