/*
 * Immutable holder of logging settings: application context, app name, auth key, app id, log
 * level, retention limits, upload interval and file-size limit. Builder collects them on top of
 * defaults, and build() refuses a config that lacks an auth key or app id.
 */
package com.syronix.rlog.logger;

import android.content.Context;
import android.text.TextUtils;

/**
 * RLog configuration object.
 */
public class RLogConfig {
    private final Context context;
    private final String appName;
    private final String authKey;
    private final String appId;
    private final int logLevel;
    private final int maxAgeHours;
    private final int maxAgeDays;
    /**
     * Stored in seconds, copied from Builder.uploadInterval and returned by getUploadInterval.
     */
    private final int uploadIntervalSeconds;
    private final int maxFileSize;

    /**
     * Private, so instances come only from Builder.build(), which has already checked authKey and
     * appId.
     */
    private RLogConfig(Builder builder) {
        context = builder.context;
        appName = builder.appName;
        authKey = builder.authKey;
        appId = builder.appId;
        logLevel = builder.logLevel;
        maxAgeHours = builder.maxAgeHours;
        maxAgeDays = builder.maxAgeDays;
        uploadIntervalSeconds = builder.uploadInterval;
        maxFileSize = builder.maxFileSize;
    }

    public Context getContext() {
        return context;
    }

    public String getAppName() {
        return appName;
    }

    public String getAuthKey() {
        return authKey;
    }

    public String getAppId() {
        return appId;
    }

    public int getMaxAgeHours() {
        return maxAgeHours;
    }

    public int getUploadInterval() {
        return uploadIntervalSeconds;
    }

    public int getMaxAgeDays() {
        return maxAgeDays;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    /**
     * 使用 builder 方式来构造 config
     */
    public static class Builder {
        private Context context;
        private String appName;
        private String authKey;
        private String appId;
        private int logLevel = 0;

        private int maxAgeHours = 24;

        private int maxAgeDays = 30;

        private int uploadInterval = 60;

        /**
         * 2 * 1024 * 1024 = 2097152.
         */
        private int maxFileSize = 2 * 1024 * 1024;

        public Builder(Context context, String appName) {
            // Keeps the application context rather than the one passed in, so a short-lived
            // context is not held; a null context throws NullPointerException here.
            this.context = context.getApplicationContext();
            // Uses the caller's context only to read the package name when appName is blank.
            this.appName = resolveAppName(context, appName);
        }

        public Builder setAuthKey(String authKey) {
            this.authKey = authKey;
            return this;
        }

        public Builder setAppId(String appID) {
            this.appId = appID;
            return this;
        }

        /**
         * Null or "" falls back to the package name, so passing null yields the app's package
         * name, while "demo" stays "demo".
         */
        private static String resolveAppName(Context context, String appName) {
            if (TextUtils.isEmpty(appName)) {
                return context.getPackageName();
            }
            return appName;
        }

        /**
         * Both setters are optional in the chain, so this is where a missing value surfaces as a
         * RuntimeException; every other field keeps its default of log level 0, 24 hours, 30 days
         * and 60 seconds.
         */
        public RLogConfig build() {
            if (TextUtils.isEmpty(authKey)) {
                throw new RuntimeException("AuthKey should not be null or empty");
            }
            if (TextUtils.isEmpty(appId)) {
                throw new RuntimeException("appId should not be null or empty");
            }

            return new RLogConfig(this);
        }
    }
}
