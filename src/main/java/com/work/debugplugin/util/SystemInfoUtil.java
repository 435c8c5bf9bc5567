/*
 * Static helpers that read device, display, memory, storage, proxy and network details and render
 * them as readable strings. Build fields are read directly, and byte counts go through formatSize,
 * which scales to B, K, M or G. Context-based methods query platform services. Some methods catch
 * their own failures and fall back to an empty string, zero, false or a fixed size, while others
 * let exceptions reach the caller.
 */
package com.work.debugplugin.util;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import java.io.File;
import java.math.RoundingMode;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.util.Enumeration;

public class SystemInfoUtil {

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getResolution(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        // Returned as width*height in pixels from the default display's metrics, for example
        // "1080*2340".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        // Built as, for example, "Android13  sdk 33": no space after Android and two before sdk.
        return "Android" + Build.VERSION.RELEASE + "  sdk " + Build.VERSION.SDK_INT;
    }

    public static String getBrandModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * 获取内存相关信息
     */
    public static String getSystemMemoryInfo(Context context) {

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        // availMem and totalMem come back in bytes; lowMemory is the system's own flag and is not
        // derived from them here.
        activityManager.getMemoryInfo(memoryInfo);

        long availMem = memoryInfo.availMem;
        long totalMem = memoryInfo.totalMem;
        String status = "";
        if (memoryInfo.lowMemory) {
            status = "低内存";
        } else {
            status = "充足";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("系统总内存：")
                .append(formatSize(totalMem))
                .append(" \n系统可用内存：")
                .append(formatSize(availMem))
                .append(" \n内存状态：")
                .append(status);
        return sb.toString();
    }

    /**
     * 获取虚拟机内存相关信息
     */
    public static String getJvmMemoryInfo() {
        // Runtime gives bytes: the heap limit, the free part of the current heap, and the current
        // heap size.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int freeMemory = (int) Runtime.getRuntime().freeMemory();
        int totalMemory = (int) Runtime.getRuntime().totalMemory();
        StringBuilder sb = new StringBuilder();
        sb.append("最大内存：")
                .append(formatSize(maxMemory))
                .append(" \n空闲内存：")
                .append(formatSize(freeMemory))
                .append(" \n总共内存：")
                .append(formatSize(totalMemory));
        return sb.toString();
    }

    /**
     * 获取App自身内存大小相关信息
     */
    public static String getAppMemoryInfo(Context context) {
        // Memory classes are in megabytes, so they are converted to bytes before formatSize.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //最大分配内存
        int memoryClass = am.getMemoryClass();
        // getLargeMemoryClass is the limit when a large heap is requested and getMemoryClass the
        // standard one; for example 512 and 256 give "512M" and "256M".
        StringBuilder sb = new StringBuilder();
        sb.append("最大内存：")
                .append(formatSize(am.getLargeMemoryClass() * 1024L * 1024L))
                .append(" \n总共内存：")
                .append(formatSize(memoryClass * 1024L * 1024L));
        return sb.toString();
    }

    /**
     * cpu架构信息
     */
    public static String getCpuAbi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // SUPPORTED_ABIS is in preference order, so index 0 is the primary ABI; before API 21
            // the single CPU_ABI field is read.
            return Build.SUPPORTED_ABIS[0];
        } else {
            return Build.CPU_ABI;
        }
    }
    public static String getScreenBrightness(Context context) {
        // Stays 0 when the setting cannot be found; otherwise the raw system setting value is
        // returned as text.
        int value = 0;
        ContentResolver cr = context.getContentResolver();
        try {
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return value + "";
    }

    /**
     * 获取手机总内存的方法
     */
    public static long getTotalSpace(String path) {
        try {
            // Size is block size times block count; from API 18 the long getters are used, and
            // older releases use the int versions.
            StatFs statFs = new StatFs(path);
            long blockSize = 0;
            long blockCount = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = statFs.getBlockSizeLong();
                blockCount = statFs.getBlockCountLong();
            } else {
                blockSize = statFs.getBlockSize();
                blockCount = statFs.getBlockCount();
            }

            long totalSpace = blockSize * blockCount;//相乘可以得到总内存大小
            // A zero result or any exception reports 1024*1024*1024 bytes instead, so this method
            // never returns 0.
            return totalSpace == 0 ? 1024 * 1024 * 1024 : totalSpace;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1024 * 1024 * 1024;

    }

    /**
     * 获取手机可用内存的方法
     */
    public static long getAvailableSpace(String path) {
        try {
            StatFs statFs = new StatFs(path);
            long blockSize = 0;
            long availableBlocks = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blockSize = statFs.getBlockSizeLong();
                availableBlocks = statFs.getAvailableBlocksLong();
            } else {
                blockSize = statFs.getBlockSize();
                availableBlocks = statFs.getAvailableBlocks();
            }

            long availableSpace = blockSize * availableBlocks;
            // Same fallback as getTotalSpace: zero free space or an exception reports
            // 1024*1024*1024 bytes.
            return availableSpace == 0 ? 1024 * 1024 * 1024 : availableSpace;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1024 * 1024 * 1024;
    }

    /**
     * 格式化size
     */
    public static String formatSize(long sizeByte) {
        // Binary units with up to two decimals and HALF_DOWN rounding, and 0 is special-cased as
        // "0K". Examples: 1023 gives "1023B", 1536 gives "1.5K", 1073741824 gives "1G".
        DecimalFormat df = new DecimalFormat("0.##");
        df.setRoundingMode(RoundingMode.HALF_DOWN);
        if (sizeByte == 0) {
            return "0K";
        }
        if (sizeByte < 1024) {
            return df.format(sizeByte) + "B";
        } else if (sizeByte < (1024L * 1024L)) {
            return df.format(sizeByte * 1.0 / 1024.0) + "K";
        } else if (sizeByte < (1024L * 1024L * 1024L)) {
            return df.format(sizeByte * 1.0 / (1024.0 * 1024.0)) + "M";
        } else {
            return df.format(sizeByte * 1.0 / (1024.0 * 1024.0 * 1024.0)) + "G";
        }
    }

    /**
     * 获取手机内存的方法
     */
    public static String getStorageInfo(Context context) {
        String path;

        // Prefers the volume holding the app's external cache; if that directory is null, the
        // internal cache directory's volume is measured.
        File filesDir = context.getExternalCacheDir();//获取app缓存的地址
        if (filesDir != null) {
            path = filesDir.getPath();
        } else {
            path = context.getCacheDir().getPath();
        }
        long availableSpace = getAvailableSpace(path);
        long totalSpace = getTotalSpace(path);

        return "可用大小：" + formatSize(availableSpace) + "  \n总共大小：" + formatSize(totalSpace);
    }

    /**
     * 判断手机是否在用代理
     */
    public static String getProxyStatus(Context ctx) {
        String proxyAddress;
        int proxyPort;
        String status = "";
        // From API 14 the http.proxyHost and http.proxyPort system properties are read, and a
        // missing port becomes -1; a port that is not a number makes parseInt throw to the caller.
        // Older releases use android.net.Proxy.
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        if (IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt(portStr != null ? portStr : "-1");
        } else {
            proxyAddress = Proxy.getHost(ctx);
            proxyPort = Proxy.getPort(ctx);
        }
        // A proxy is reported only when the host is non-empty and the port is not -1.
        if (!TextUtils.isEmpty(proxyAddress) && proxyPort != -1) {
            status = "使用代理";
        } else {
            status = "没有使用代理";
        }

        return status;
    }

    /**
     * 获取webview默认的UserAgent
     */
    public static String getWebViewUserAgent(Context context) {
        String ua = "";
        // Below API 17 there is no static getDefaultUserAgent, so an empty string is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ua = WebSettings.getDefaultUserAgent(context);
        }
        return ua;
    }

    /**
     * 获取Ip地址
     */
    public static String getIpAddress(Context context) {
        // Any exception here, such as an absent service, ends in the outer catch and yields an
        // empty string.
        try {
            ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
            // Only a connected active network is examined; mobile, wifi and ethernet are handled,
            // and any other type yields an empty string.
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    try {
                        // For mobile, the first non-loopback IPv4 address in interface enumeration
                        // order is returned; if none exists, the method falls through to the empty
                        // string.
                        Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                        for (; en.hasMoreElements(); ) {
                            NetworkInterface nif = en.nextElement();
                            Enumeration<InetAddress> inet = nif.getInetAddresses();
                            for (; inet.hasMoreElements(); ) {
                                InetAddress ip = inet.nextElement();
                                if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                                    return ip.getHostAddress();
                                }
                            }
                        }
                    } catch (SocketException e) {
                        e.printStackTrace();
                    }
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    //获取wifi服务
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    // WifiManager gives the address as an int whose lowest byte holds the first
                    // octet.
                    int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
                    return ipv4ToString(ipAddress);
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    return getLocalIp();
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    private static String ipv4ToString(int ip) {
        return ((ip & 0xFF)
                + "." + ((ip >> 8) & 0xFF)
                + "." + ((ip >> 16) & 0xFF)
                + "." + ((ip >> 24) & 0xFF));
    }

    private static String getLocalIp() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            for (; en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                for (; inet.hasMoreElements(); ) {
                    InetAddress i = inet.nextElement();
                    if (!i.isLoopbackAddress() && i instanceof Inet4Address) {
                        return i.getHostAddress();
                    }
                }
            }
        } catch (SocketException exp) {
        }
        return "0.0.0.0";
    }

    /**
     * 判断网络是否连接
     *
     * @param context 上下文
     * @return Boolean 是否连接网络
     */
    public synchronized static boolean isNetworkConnected(Context context) {
        // Only the active network counts; no service, no active network or any exception gives
        // false. This and isWifiConnected are static synchronized and so share the class lock.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null) {
                    return info.isConnected();
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断WiFi网络是否可用,该函数必须在有网络的环境下调用
     *
     * @param context 上下文
     * @return Boolean
     */
    public synchronized static boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null) {
                    int type = activeNetInfo.getType();
                    // Ethernet is accepted alongside wifi, so a connected ethernet network also
                    // returns true.
                    if (type == ConnectivityManager.TYPE_WIFI
                            || type == ConnectivityManager.TYPE_ETHERNET) {
                        return activeNetInfo.isConnected();
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
