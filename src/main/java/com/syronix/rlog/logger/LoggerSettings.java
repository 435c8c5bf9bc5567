/*
 * Fixes the Android context at construction and leaves the identity and URL getters to subclasses;
 * EventDispatcher posts single events to the log URL and gzipped batches to the batch URL.
 */
package com.syronix.rlog.logger;

import android.content.Context;

/**
 * Where rlog sends its events and who they come from; the app supplies it through IRLogInit.
 */
public abstract class LoggerSettings {
    private final Context context;

    public LoggerSettings(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract String getUid();

    public abstract String getLogUrl();

    public abstract String getBatchLogUrl();

    public abstract String getDeviceId();

    public abstract String getADid();
}
