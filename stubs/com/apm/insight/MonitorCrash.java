/*
 * Stand-in for ByteDance APM Insight's MonitorCrash (an APM service, not rebuilt): a custom error
 * that the app reports goes to Android's log.
 */
package com.apm.insight;

import android.util.Log;

public class MonitorCrash {
    public void reportCustomErr(String message, String type, Throwable throwable) {
        Log.e("MonitorCrash", type + ": " + message, throwable);
    }
}
