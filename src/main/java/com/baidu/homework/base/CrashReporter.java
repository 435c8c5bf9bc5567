/*
 * Bugly's debug flag follows AppContext.isDebug, which is false until AppContext has its AppInfo,
 * so this should be called after that.
 */
package com.baidu.homework.base;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Starts crash reporting (Bugly) for the app id of this process.
 */
public class CrashReporter {
    public static void initCrashReport(Context context, String reportPid) {
        CrashReport.initCrashReport(context, reportPid, AppContext.isDebug());
    }
}
