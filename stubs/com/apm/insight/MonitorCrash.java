/*
 * Stand-in for ByteDance APM Insight's crash monitor (an outside crash-reporting service that is
 * not rebuilt here): a monitor bound to the app's context that writes each custom error it is
 * given to the log instead of sending it.
 */
package com.apm.insight;

import android.content.Context;
import android.util.Log;

public class MonitorCrash {
    private final Context context;

    private MonitorCrash(Context context) {
        this.context = context;
    }

    public static MonitorCrash init(Context context) {
        return new MonitorCrash(context.getApplicationContext());
    }

    public void reportCustomErr(String name, String type, Throwable throwable) {
        Log.e("MonitorCrash", context.getPackageName() + " " + type + " " + name, throwable);
    }
}
