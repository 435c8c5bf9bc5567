/*
 * Logs a caught throwable at error level and then posts it to Bugly. Null input does nothing, and
 * any throwable from the Bugly call is swallowed.
 */
package com.dradenor.base;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 上报已捕获的异常 (Bugly), 并写入日志
 */
public class ExceptionReporter {

    private static final String TAG = "ExceptionReporter";

    public static void report(Throwable t) {
        if (t == null) {
            return;
        }
        Log.e(TAG, "report", t);
        try {
            CrashReport.postCatchedException(t);
        } catch (Throwable ignore) {
            // Bugly 未初始化时只保留日志
        }
    }
}
