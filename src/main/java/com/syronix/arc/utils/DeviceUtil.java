/*
 * Builds readable strings describing the device for diagnostics: brand and model, board,
 * manufacturer, OS release and SDK level, CPU ABI, screen size, system memory, and the storage
 * partition holding the app's cache directory. Memory and storage byte counts go through
 * getSizeResult, which scales by decimal units and rounds up. Storage figures come from StatFs
 * block size times block count, with 1024³ bytes substituted when that product is zero.
 */
package com.syronix.arc.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;

public class DeviceUtil {
    /**
     * Decimal units, so the 1024³ fallback of 1073741824 bytes exceeds GB and prints as ceil(1.07)
     * = "2.0GB".
     */
    private final static double KB = 1000.0;
    private final static double MB = KB * KB;
    private final static double GB = KB * KB * KB;

    public static String getSystemDevice() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public static String getDeviceBoard() {
        return Build.BOARD;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Width and height in pixels of the default display, joined by "*", e.g. "1080*2340".
        return "" + (dm.widthPixels) + "*" + dm.heightPixels;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOS() {
        // There is no space between "Android" and the release string.
        return "Android" + Build.VERSION.RELEASE + " sdk " + Build.VERSION.SDK_INT;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getSysMemoryInfo(Context context) {
        StringBuffer sBuffer = new StringBuffer();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        mActivityManager.getMemoryInfo(memoryInfo);
        // Labels are Chinese; the reported state is "low memory" when the system flags low memory,
        // otherwise "sufficient".
        if (memoryInfo.lowMemory) {
            sBuffer.append("系统总内存：" + getSizeResult(memoryInfo.totalMem) + " 系统可用内存：" + getSizeResult(memoryInfo.availMem) + " 内存状态：低内存");
        } else {
            sBuffer.append("系统总内存：" + getSizeResult(memoryInfo.totalMem) + " 系统可用内存：" + getSizeResult(memoryInfo.availMem) + " 内存状态：充足");
        }
        return sBuffer.toString();
    }

    public static String getCpuArch() {
        String ret = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The first entry of SUPPORTED_ABIS is the device's preferred ABI; older releases
            // expose only CPU_ABI.
            ret = Build.SUPPORTED_ABIS[0];
        } else {
            ret = Build.CPU_ABI;
        }
        return ret;
    }

    /**
     * 获取路径所在分区的总大小，结果为 0 时返回 1GB
     */
    @SuppressWarnings("deprecation")
    private static long getTotalBlockSize(String filePath) {
        StatFs statFs = new StatFs(filePath);
        long blockSize = 0;
        long blockSCount = 0;
        long size = 0;
        // The long getters exist from API 18; older releases use the int getters, which are
        // widened here.
        blockSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockSizeLong() : statFs.getBlockSize();
        blockSCount = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockCountLong() : statFs.getBlockCount();
        // Both factors are long, so the product does not overflow as an int product would on large
        // partitions.
        size = blockSize * blockSCount;
        // 1024 * 1024 * 1024 is 1073741824, which still fits in an int before widening to long.
        return size == 0 ? (1024 * 1024 * 1024) : size;
    }

    /**
     * 获取路径所在分区的可用大小，结果为 0 时返回 1GB
     */
    @SuppressWarnings("deprecation")
    private static long getAvailableBlockSize(String filePath) {
        StatFs statFs = new StatFs(filePath);
        long blockSize = 0;
        long blockSCount = 0;
        long size = 0;
        blockSize = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getBlockSizeLong() : statFs.getBlockSize();
        blockSCount = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? statFs.getAvailableBlocksLong() : statFs.getAvailableBlocks();
        size = blockSize * blockSCount;
        return size == 0 ? (1024 * 1024 * 1024) : size;
    }

    /**
     * 获取缓存目录所在存储的信息
     */
    public static String getStorageInfo(Context context) {
        File externalCacheDir = context.getExternalCacheDir();
        // Falls back to the internal cache directory when getExternalCacheDir returns null, such
        // as when external storage is unavailable.
        String rootPath = (externalCacheDir == null ? context.getCacheDir() : externalCacheDir).getPath();
        long availSize = DeviceUtil.getAvailableBlockSize(rootPath);
        long totalSize = DeviceUtil.getTotalBlockSize(rootPath);
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("可用大小：" + DeviceUtil.getSizeResult(availSize) + " 总共大小：" + DeviceUtil.getSizeResult(totalSize));
        return sBuffer.toString();
    }

    private static String getSizeResult(long size) {
        // Thresholds are strictly greater than, so exactly 1000 bytes prints "1000B"; 1500000
        // bytes exceeds MB and prints ceil(1.5) = "2.0MB", the ".0" coming from the double result.
        if (size > GB) {
            return Math.ceil(size * 1.0 / GB) + "GB";
        } else if (size > MB) {
            return Math.ceil(size * 1.0 / MB) + "MB";
        } else if (size > KB) {
            return Math.ceil(size * 1.0 / KB) + "KB";
        }
        return size + "B";
    }

    public static String getWebViewInfo(Context context) {
        return "";
    }
}
