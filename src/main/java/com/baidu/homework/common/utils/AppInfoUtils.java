/*
 * Reads facts about the running app from the platform: its process name, a short tag cut from the
 * package name, the channel AppContext reports, and the version name. Each method stands alone and
 * uses only the context it is given or the app context.
 */
package com.baidu.homework.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.baidu.homework.base.AppContext;

/** The app's process name, tag, channel and version. */
public class AppInfoUtils {

    public static String getProcessName(Context context) {
        // Android 9 and up report the process name directly; older releases search the running
        // processes for this pid and fall back to the package name, which is the main process's
        // default name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /** A short name for the app's files and logs: the last part of the package name. */
    public static String getAppTag(Context context) {
        String pkg = context.getPackageName();
        // Without a dot, lastIndexOf gives -1 and the whole name is returned; a.b.app gives app.
        return pkg.substring(pkg.lastIndexOf('.') + 1);
    }

    /** The app's distribution channel, as the app tells it (AppContext). */
    public static String getChannel(Context context) {
        return AppContext.getChannel();
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // A failed package lookup yields an empty string rather than an exception.
            return "";
        }
    }
}
