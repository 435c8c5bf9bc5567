/*
 * Gathers device, display, memory, storage and network details, mostly as display strings with
 * Chinese labels. Nearly every method first calls PatchProxy.proxy with its arguments, their
 * types, changeQuickRedirect and a fixed number of its own. Whenever the returned result has
 * isSupported set, that result is returned and the method's own body is skipped. Memory and
 * storage sizes all pass through formatSize. getDiskInfo picks one cache directory, asks
 * getAvailableStorage and getTotalStorage about that same path, and formats both.
 */
package com.syronix.common.logger.storage;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.WebSettings;

import java.io.File;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Stateless static helpers that query the platform on every call, with no caching.
 */
public class DeviceUtils {
    /**
     * Public, static and non-final, shared by every guarded method, each of which hands it to
     * PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This method, getBoard, getManufacturer and getCpuAbi skip the PatchProxy check and read
     * Build directly.
     */
    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getResolution(Context context) {
        // When the proxy reports isSupported, its result is cast and returned, and nothing below
        // runs. The same guard opens each of the following methods that use it.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10593, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // getMetrics fills the passed object in place, so widthPixels and heightPixels are read
        // only after this call.
        display.getMetrics(dm);
        // Formatted as width*height, for example "1080*2340".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10594, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        // For example "Android13 sdk 33", with no space after "Android".
        return "Android" + Build.VERSION.RELEASE + " sdk " + Build.VERSION.SDK_INT;
    }

    public static String getBrandModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10595, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        // Brand and model are joined by one space, so brand "X" with model "Y" gives "X Y".
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * 内存信息
     *
     * @param context 上下文
     */
    @SuppressLint("ObsoleteSdkInt")
    public static String getSystemMemory(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10596, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills the passed object, so it must run before totalMem, availMem and
        // lowMemory are read.
        am.getMemoryInfo(memoryInfo);
        // Sizes are in bytes and formatted by formatSize.
        sb.append("系统总内存：").append(formatSize(memoryInfo.totalMem));
        sb.append(" 系统可用内存：").append(formatSize(memoryInfo.availMem));

        sb.append(" 内存状态：");
        // lowMemory chooses one of two fixed labels. The result is three labelled parts, each
        // after the first preceded by a single space.
        if (memoryInfo.lowMemory) {
            sb.append("低内存");
        } else {
            sb.append("充足");
        }
        return sb.toString();
    }

    /**
     * Jvm内存内存信息
     */
    public static String getJvmMemory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10597, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // For example, a maxMemory of 2147483648 becomes -2147483648 as an int and formats as
        // "-2147483648B". Each of the three Runtime values is read at a slightly different moment.
        StringBuilder sb = new StringBuilder();
        // The cast to int makes values of 2 GiB or more wrap before formatting.
        sb.append("最大内存：").append(formatSize((int) Runtime.getRuntime().maxMemory()));
        sb.append(" 空闲内存：").append(formatSize((int) Runtime.getRuntime().freeMemory()));
        sb.append(" 总共内存：").append(formatSize((int) Runtime.getRuntime().totalMemory()));
        return sb.toString();
    }

    /**
     * 应用内存信息
     *
     * @param context 上下文
     */
    @SuppressLint("ObsoleteSdkInt")
    public static String getAppMemory(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10598, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Both memory classes are in MB.
        int defaultMemoryClass = am.getMemoryClass();
        // The large class is the limit an app gets when it requests a large heap. It is reported
        // under the maximum label, while the ordinary class is reported under the total label.
        int largMemoryClass = am.getLargeMemoryClass();
        // 内存等级单位为MB，换算为字节后再格式化
        sb.append("最大内存：").append(formatSize(largMemoryClass * 1024L * 1024L));
        // The L suffix makes the product a long. For example, a class of 256 gives 268435456
        // bytes, which formatSize shows as "256M".
        sb.append(" 总共内存：").append(formatSize(defaultMemoryClass * 1024L * 1024L));
        return sb.toString();
    }

    public static String getCpuAbi() {
        String abi;
        // Below API 21 the single CPU_ABI field is used instead of the SUPPORTED_ABIS list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The first supported ABI is the preferred one.
            abi = Build.SUPPORTED_ABIS[0];
        } else {
            abi = Build.CPU_ABI;
        }
        return abi;
    }

    /**
     * 获取当前屏幕亮度值
     *
     * @return 屏幕亮度值
     */
    public static String getScreenBrightness(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10599, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // If the setting is missing, "0" is returned.
        int brightness = 0;
        try {
            // The setting is the platform's integer brightness in its 0 to 255 range, returned as
            // decimal text.
            brightness = android.provider.Settings.System.getInt(context.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            // Only a missing setting is caught here. Its trace is printed and the method still
            // returns normally.
            e.printStackTrace();
        }
        return brightness + "";
    }

    public static long getTotalStorage(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 10600, new Class[]{String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        long total = 0;
        try {
            // StatFs throws IllegalArgumentException for a path it cannot stat, and that lands in
            // the catch below.
            StatFs stat = new StatFs(path);

            // From API 18 the long getters are used, which do not overflow on large volumes the
            // way the int getters can.
            long blockSize = Build.VERSION.SDK_INT >= Build.
                    VERSION_CODES.JELLY_BEAN_MR2 ? stat.getBlockSizeLong() : stat.getBlockSize();
            long totalBlocks = Build.VERSION.SDK_INT >= Build.
                    VERSION_CODES.JELLY_BEAN_MR2 ? stat.getBlockCountLong() :
                    stat.getBlockCount();
            // Block count times block size, so 1000000 blocks of 4096 bytes give 4096000000 bytes.
            total = totalBlocks * blockSize;
            // A zero result, or any error below, becomes 1 GiB, so callers cannot tell a fallback
            // from a real value.
            total = total == 0 ? 1024 * 1024 * 1024 : total;
        } catch (Exception e) {
            e.printStackTrace();
            // 1024 * 1024 * 1024 is 1073741824, which still fits in an int before it widens to
            // long.
            total = 1024 * 1024 * 1024;
        }
        return total;
    }

    public static long getAvailableStorage(String path) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 10601, new Class[]{String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        long available = 0;
        try {
            StatFs stat = new StatFs(path);
            // Available blocks are those free to ordinary apps, which leaves out any blocks
            // reserved for the system.
            long blockSize = Build.VERSION.SDK_INT >= Build.
                    VERSION_CODES.JELLY_BEAN_MR2 ? stat.getBlockSizeLong() : stat.getBlockSize();
            long availableBlocks = Build.VERSION.SDK_INT >= Build.
                    VERSION_CODES.JELLY_BEAN_MR2 ? stat.getAvailableBlocksLong() :
                    stat.getAvailableBlocks();
            // With 500000 available blocks of 4096 bytes, this gives 2048000000 bytes, which
            // formatSize shows as "1.91G".
            available = availableBlocks * blockSize;
            // Uses the same 1 GiB fallback as getTotalStorage for zero or error.
            available = available == 0 ? 1024 * 1024 * 1024 : available;
        } catch (Exception e) {
            e.printStackTrace();
            available = 1024 * 1024 * 1024;
        }
        return available;
    }

    /**
     * 格式化文件大小.
     */
    public static String formatSize(long size) {
        // The long is boxed so it can go into the proxy's Object array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(size)}, null, changeQuickRedirect, true, 10602, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Up to two decimals with HALF_DOWN rounding: 1536 gives "1.5K" and 1024 gives "1K". Zero
        // gives "0K", and negative values fall into the "B" branch, e.g. "-5B".
        DecimalFormat df = new DecimalFormat("0.##");
        df.setRoundingMode(RoundingMode.HALF_DOWN);

        // Zero is checked before the byte branch, so it reports in K rather than B.
        if (size == 0) {
            return "0K";
        } else if (size < 1024L) {
            return df.format(size) + "B";
        } else if (size < 1024L * 1024) {
            // Each unit applies below the next bound. For example, 1572864 is at least 1024 * 1024
            // and under 1024^3, so it gives 1.5 and "1.5M". 1029 gives 1.0048…, which rounds to
            // 1.00 and prints as "1K" because "0.##" drops trailing zeros.
            return df.format(size * 1.0 / 1024) + "K";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size * 1.0 / (1024 * 1024)) + "M";
        } else {
            // Each divisor is int arithmetic, and the largest, 1073741824, still fits in an int,
            // so none overflows.
            return df.format(size * 1.0 / (1024 * 1024 * 1024)) + "G";
        }
    }

    public static String getDiskInfo(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10603, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Prefers the external cache volume and falls back to internal storage when it is
        // unavailable.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            // The internal cache directory is used when the external one is null.
            dir = context.getCacheDir();
        }
        String path = dir.getPath();
        // Both sizes come from the same path. On an error or a zero result, the fallback shows as
        // "1G" in either slot.
        long available = getAvailableStorage(path);
        long total = getTotalStorage(path);

        StringBuilder sb = new StringBuilder();
        sb.append("可用大小：").append(formatSize(available));
        sb.append(" 总共大小：").append(formatSize(total));
        return sb.toString();
    }

    public static String getProxyStatus(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10604, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String host;
        int port;
        // On API 14+ the JVM proxy properties are read, and a missing port counts as -1, meaning
        // no proxy. A non-numeric port makes parseInt throw.
        boolean SDK_INT14 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        if (SDK_INT14) {
            host = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            port = Integer.parseInt(portStr != null ? portStr : "-1");
        } else {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }
        // A proxy counts only when the host is non-empty and the port is not -1. So a host set
        // with no port property gives port -1, and the method reports no proxy.
        boolean hasProxy = !TextUtils.isEmpty(host) && (port != -1);
        return hasProxy ? "使用代理" : "没有使用代理";
    }

    public static String getUserAgent(Context context) {
        // From API 17 the user agent comes from com.syronix.common.web.WebSettings, not from the
        // platform class of the same name.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10605, new Class[]{Context.class}, String.class);
        // Below API 17 the user agent is "".
        return proxy.isSupported ? (String) proxy.result : Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? WebSettings.getDefaultUserAgent(context) : "";
    }

    /**
     * 是否有网络
     */
    public static synchronized boolean isNetworkConnected(Context context) {
        // static synchronized locks the DeviceUtils class, so this method and isWifiConnected
        // never run at the same time across threads.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10609, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service gives false, and so does the absence of an active network. Any
            // exception also gives false, after its trace is printed.
            if (connectivity != null) {
                NetworkInfo mNetworkInfo = connectivity.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Wifi或以太网是否连接上
     */
    public static synchronized boolean isWifiConnected(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10610, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo mNetworkInfo = connectivity.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    // Mobile and other network types fall through to false even when they are
                    // connected.
                    int type = mNetworkInfo.getType();
                    // Ethernet is counted together with Wi-Fi here.
                    if (type == ConnectivityManager.TYPE_WIFI ||
                            type == ConnectivityManager.TYPE_ETHERNET) {
                        return mNetworkInfo.isConnected();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getIpAddress(Context context) {
        // Always returns "".
        return "";
    }
}
