/*
 * Takes a snapshot of memory figures as key/value text lines, all under the key "memory". It
 * resets the shared BasicInfoStore, then appends lines in a fixed order. First come the system
 * memory class values, then the device memory info, then the JVM heap figures. On API 23 and above
 * it also adds per-process memory stats and PSS totals. It returns the store's list itself, so the
 * result is only valid until the next collect call clears it. ReportBuilder formats several values
 * onto one line.
 */
package com.work.debugplugin.core.message.perform.basic;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

import com.work.debugplugin.base.Pair;

import java.util.ArrayList;
import java.util.Map;

public class BasicInfoCollector {

    /**
     * Must run where getSystemService is allowed on the given activity; each call replaces the
     * previous result in place.
     */
    public static ArrayList<Pair<String, String>> collect(Activity activity) {
        BasicInfoStore.clear();
        BasicInfoStore.add("memory", "---------   内存信息抓取 start ---------- ");
        BasicInfoStore.add("memory", " ");
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

        // 内存信息抓取
        BasicInfoStore.add("memory", "系统内存信息: ");
        int memoryClass = activityManager.getMemoryClass();
        int largeMemoryClass = activityManager.getLargeMemoryClass();
        BasicInfoStore.add("memory", new ReportBuilder("sysinfo")
                .appendInt("memory", memoryClass)
                .appendInt("large", largeMemoryClass)
                .build());

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Byte counts divided by 1024 twice give megabytes as doubles, e.g. 2147483648 bytes
        // becomes 2048.0.
        BasicInfoStore.add("memory", new ReportBuilder("detail")
                .appendDouble("totalMem", memoryInfo.totalMem * 1.0 / 1024 / 1024)
                .appendDouble("availMem", memoryInfo.availMem * 1.0 / 1024 / 1024)
                .appendBoolean("lowMemory", memoryInfo.lowMemory)
                .appendDouble("threshold", memoryInfo.threshold * 1.0 / 1024 / 1024)
                .build());
        BasicInfoStore.add("memory", " ");
        // Runtime values are bytes, converted to megabytes and narrowed to float.
        float max = (float) (Runtime.getRuntime().maxMemory() * 1.0 / 1024 / 1024);         // 最大内存，1G = 1024M
        float total = (float) (Runtime.getRuntime().totalMemory() * 1.0 / 1024 / 1024);     // 占用内存
        float free = (float) (Runtime.getRuntime().freeMemory() * 1.0 / 1024 / 1024);       // 剩余内存
        BasicInfoStore.add("memory", "JVM 堆内存信息: ");
        BasicInfoStore.add("memory", "JVM maxMemory: " + max);
        BasicInfoStore.add("memory", "JVM totalMemory: " + total);
        BasicInfoStore.add("memory", "JVM freeMemory: " + free);
        BasicInfoStore.add("memory", " ");
        System.currentTimeMillis();
        // Only the current process id is passed, so element 0 is the sole entry read below.
        Debug.MemoryInfo[] memoryInfoArray
                = activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
        // getMemoryStats requires API 23, so older devices get only the sections above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Use new API.
            BasicInfoStore.add("memory", "具体内存信息1: ");
            for (Map.Entry<String, String> memoryEntry : memoryInfoArray[0].getMemoryStats().entrySet()) {
                //获取内存信息
                String key = memoryEntry.getKey();
                String value = memoryEntry.getValue();
                try {
                    // 转化成 M
                    if (Integer.parseInt(value) > 0) {
                        value = (Integer.parseInt(value) * 1.0 / 1024) + "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BasicInfoStore.add("memory", key + " = " + value);
            }
            BasicInfoStore.add("memory", " ");
            BasicInfoStore.add("memory", "具体内存信息2: ");
            // These totals are in kilobytes, and integer division by 1024 truncates to whole
            // megabytes, e.g. 153700 gives 150.
            BasicInfoStore.add("memory", "getTotalPss: " + memoryInfoArray[0].getTotalPss() / 1024);
            BasicInfoStore.add("memory", "getTotalPrivateClean: " + memoryInfoArray[0].getTotalPrivateClean() / 1024);
            BasicInfoStore.add("memory", "getTotalPrivateDirty: " + memoryInfoArray[0].getTotalPrivateDirty() / 1024);
            BasicInfoStore.add("memory", "getTotalSharedClean: " + memoryInfoArray[0].getTotalSharedClean() / 1024);
            BasicInfoStore.add("memory", "getTotalSharedDirty: " + memoryInfoArray[0].getTotalSharedDirty() / 1024);

        }
        BasicInfoStore.add("memory", " ");
        BasicInfoStore.add("memory", "---------   内存信息抓取 end ---------- ");
        return BasicInfoStore.getEntries();
    }

    /**
     * Builds one line of the form "title:  key: value | key: value | ", leaving a separator after
     * the last value.
     */
    public static class ReportBuilder {

        private StringBuilder builder = new StringBuilder();

        public ReportBuilder(String title) {
            builder.append(title).append(":  ");
        }

        public ReportBuilder appendInt(String key, int value) {
            builder.append(key + ": ").append(value).append(" | ");
            return this;
        }

        public ReportBuilder appendDouble(String key, double value) {
            builder.append(key + ": ").append(value).append(" | ");
            return this;
        }

        public ReportBuilder appendBoolean(String key, boolean value) {
            builder.append(key + ": ").append(value).append(" | ");
            return this;
        }

        public String build() {
            return builder.toString();
        }
    }
}
