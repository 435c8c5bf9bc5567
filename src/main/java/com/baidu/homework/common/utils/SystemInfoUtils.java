/*
 * Reads figures from three sources: the Java runtime for this app's heap, ActivityManager for
 * device-wide RAM, and StatFs on the data partition for internal storage. Two more methods look up
 * the user's default browser and keyboard. Every call queries afresh, and nothing is cached.
 */
package com.baidu.homework.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

/** Memory, disk and default-app facts for the performance log and device ids. */
public class SystemInfoUtils {

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Fills the info object in place; each public getter makes its own query, so available and
        // total memory come from separate snapshots.
        am.getMemoryInfo(info);
        return info;
    }

    /** Bytes the app's Java heap uses now. */
    public static long getAppMemoryUsage(Context context) {
        Runtime rt = Runtime.getRuntime();
        // Allocated heap minus its free part: 64 MB allocated with 20 MB free gives 44 MB in use.
        return rt.totalMemory() - rt.freeMemory();
    }

    /** Bytes the app's Java heap may grow to. */
    public static long getAppMaxMemory(Context context) {
        return Runtime.getRuntime().maxMemory();
    }

    public static long getAvailableMemory(Context context) {
        return memoryInfo(context).availMem;
    }

    public static long getTotalMemory(Context context) {
        return memoryInfo(context).totalMem;
    }

    public static long getAvailableDiskSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes();
    }

    public static long getTotalDiskSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes();
    }

    /** Package of the app that opens web links by default, "" when none is set. */
    public static String getDefaultBrowserPackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        // With several browsers and no default set, resolution can land on the system chooser, so
        // its package comes back rather than "".
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return info == null || info.activityInfo == null ? "" : info.activityInfo.packageName;
    }

    /** The current keyboard's component name, "" when none is set. */
    public static String getDefaultInputMethod(Context context) {
        // The setting holds a flattened component name, which is returned as stored.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        return id == null ? "" : id;
    }
}
