/*
 * Reads device identifiers and hardware facts, mostly through the TMAtomicOnceGetters and
 * PrivateApis wrappers, and normalizes ids so they are never null. Id getters choose a read path
 * by SDK level and give empty from Android Q on. They catch and log any Throwable, then pass the
 * value through filterInvalid against a list of placeholder values. Brand, model, input method and
 * browser package are memoized in DeviceCache, and storage and memory totals in static longs.
 * Empty or zero means not yet known, so a failed lookup is retried on the next call.
 */
package com.baidu.device.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import com.baidu.device.DeviceLog;
import com.baidu.homework.base.AppContext;
import com.dradenor.privacy.PrivateApis;
import com.dradenor.privacy.TMAtomicOnceGetters;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 设备信息获取类，封装了设备基础信息获取方法，可获取设备的imei，brand，model，存储空间，内存等信息。
 */
@SuppressLint("NewApi")
@SuppressWarnings("unused")
public class DeviceIds {

    /**
     * Placeholder values that filterInvalid turns into empty strings, matched ignoring case.
     */
    private final static List<String> invalidImeis = Arrays.asList("null", "000000000000000", "111111111111111", "123456789123456");
    private final static List<String> invalidAndroidIds = Arrays.asList("9774d56d682e549c");
    /**
     * All-zero UUID forms, undashed and dashed, for use with filterInvalid.
     */
    public final static List<String> invalidUuids = Arrays.asList("00000000000000000000000000000000", "00000000-0000-0000-0000-000000000000");

    /**
     * Returns "" for null or for any list entry matched case-insensitively, otherwise the id
     * itself; for example, "NULL" checked against invalidImeis gives "".
     */
    public static String filterInvalid(String id, final List<String> invalidList) {
        if (null == id) {
            // 保证获取结果一定不返回null
            return "";
        }
        for (String invalid : invalidList) {
            if (id.equalsIgnoreCase(invalid)) {
                return "";
            }
        }
        return id;
    }

    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            // From Android Q on no branch runs, so the result is the empty string.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    deviceId = TMAtomicOnceGetters.getMeid(context, 0);
                }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // On M through N, if the slot 0 value is 14 hex chars as checked by
                    // IdValidator.isDeviceId, it is replaced by the slot 1 value, even if that is
                    // empty.
                    deviceId = TMAtomicOnceGetters.getDeviceId(context, 0); //获取slot_0
                    if (IdValidator.isDeviceId(deviceId)) {
                        // 需要读slot_1
                        deviceId = TMAtomicOnceGetters.getDeviceId(context, 1);
                    }
                } else {
                    deviceId = TMAtomicOnceGetters.getDeviceId(context);
                }
            }
        } catch (Throwable e) {
            // Throwable is caught, so any error only logs its message and leaves the default empty
            // value.
            DeviceLog.Logger.getInstance().log(e.getMessage());
        }
        return filterInvalid(deviceId, invalidImeis);
    }

    @SuppressWarnings({})
    public static String getImei(Context context) {
        String imei = "";
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = TMAtomicOnceGetters.getImei(context, 0);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    imei = TMAtomicOnceGetters.getDeviceId(context, 0);
                } else {
                    imei = TMAtomicOnceGetters.getDeviceId(context);
                }
            }
        } catch (Throwable e) {
            DeviceLog.Logger.getInstance().log(e.getMessage());
        }
        return filterInvalid(imei, invalidImeis);
    }

    public static String getSecondaryImei(Context context) {
        String imei = "";
        try {
            // Slot 1 is read only from M through P, so below M and from Q on the result is empty.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    imei = TMAtomicOnceGetters.getImei(context, 1);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    imei = TMAtomicOnceGetters.getDeviceId(context, 1);
                }
            }
        } catch (Throwable e) {
            DeviceLog.Logger.getInstance().log(e.getMessage());
        }
        return filterInvalid(imei, invalidImeis);
    }

    public static String getAndroidId(Context context) {
        // There is no try here, so an exception from the getter reaches the caller, while null
        // becomes empty through filterInvalid.
        String id = TMAtomicOnceGetters.getAndroidId(context);
        return filterInvalid(id, invalidAndroidIds);
    }

    @SuppressWarnings({})
    public static String getSn(Context context) {
        return PrivateApis.getSN(context);
    }

    @SuppressWarnings({})
    public static String getProviderName(Context context) {
        return PrivateApis.getProviderName(context);
    }

    public static String getBrand() {
        // An empty cache means not loaded, so an empty Build.BRAND is read again on every call.
        if (!TextUtils.isEmpty(DeviceCache.brand)) {
            return DeviceCache.brand;
        }
        DeviceCache.brand = Build.BRAND;
        return DeviceCache.brand;
    }

    public static String getModel() {
        if (!TextUtils.isEmpty(DeviceCache.model)) {
            return DeviceCache.model;
        }
        DeviceCache.model = Build.MODEL;
        return DeviceCache.model;
    }

    public static String getInputMethod(Context context) {
        if (!TextUtils.isEmpty(DeviceCache.inputMethod)) {
            return DeviceCache.inputMethod;
        } else if (context != null) {
            // SystemInfoUtils can return null, which TextUtils.isEmpty treats as uncached, so the
            // next call queries again. A null context gives "" and leaves the cache untouched.
            DeviceCache.inputMethod = SystemInfoUtils.getDefaultInputMethod(context);
            return DeviceCache.inputMethod;
        }
        return "";
    }

    public static String getBrowserPackage(Context context) {
        if (!TextUtils.isEmpty(DeviceCache.browserPackage)) {
            return DeviceCache.browserPackage;
        } else if (context != null) {
            DeviceCache.browserPackage = SystemInfoUtils.getDefaultBrowserPackage(context);
            return DeviceCache.browserPackage;
        }
        return "";
    }

    private static long totalStorageCache = 0L;

    public static long getTotalStorage() {
        // Zero also marks a total not yet computed, so a failed lookup is retried on the next
        // call.
        if (totalStorageCache > 0) {
            return totalStorageCache;
        }
        try {
            // Measures the filesystem holding the app's files directory, found through AppContext
            // rather than a passed Context.
            File path = AppContext.getContext().getFilesDir();
            if (path != null) {
                StatFs stat = new StatFs(path.getPath());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    totalStorageCache = stat.getTotalBytes();
                } else {
                    // Before JELLY_BEAN_MR2 the total is block count times block size, both longs.
                    // For example, 1,000,000 blocks of 4096 bytes gives 4,096,000,000.
                    long blockSize = stat.getBlockSize();
                    long totalBlocks = stat.getBlockCount();
                    totalStorageCache = totalBlocks * blockSize;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalStorageCache;
    }

    private static long totalMemoryCache = 0L;

    public static long getTotalMemory(Context context) {
        if (totalMemoryCache > 0) {
            return totalMemoryCache;
        }
        if (context != null) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    // totalMem is in bytes, and a null context or service leaves the cache at
                    // zero.
                    totalMemoryCache = memoryInfo.totalMem;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return totalMemoryCache;
    }

    public static double getTotalMemoryGb(Context context) {
        // Rounds up to whole GiB: 3,000,000,000 bytes is about 2.79 and becomes 3.0, and an
        // unknown total gives 0.0.
        return Math.ceil(getTotalMemory(context) / (1024.0 * 1024.0 * 1024.0));
    }

    /**
     * Volatile memo fields for the getters above, where an empty string means not yet read.
     */
    public static final class DeviceCache {
        public static volatile String brand = "";
        public static volatile String model = "";

        public static volatile String inputMethod = "";
        public static volatile String browserPackage = "";
    }

    public static class IdValidator {
        //校验device_id是否为14位十六进制字符
        public static boolean isDeviceId(String device_id) {
            // Upper-casing first lets lowercase hex match, and null returns false. For example,
            // "a1b2c3d4e5f607" is true and a 15-char value is false.
            return device_id != null && Pattern.matches("[0-9A-F]{14}", device_id.toUpperCase());
        }

        public static boolean isMd5(String s) {
            // Unlike isDeviceId, this has no null check and no case folding, so only lowercase
            // 32-char hex passes.
            return Pattern.matches("[a-f0-9]{32}", s);
        }
    }
}
