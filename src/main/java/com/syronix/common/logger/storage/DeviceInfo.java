/*
 * Gathers device and app details into one shared instance and renders them as a single labelled
 * text record. Fixed hardware and OS values are read once, when the instance is first created.
 * collect then fills the values that need an Android context, taking that context and a config
 * from the given log file writer. Both steps swallow any exception, so fields not yet reached keep
 * their previous values.
 */
package com.syronix.common.logger.storage;

import android.content.Context;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.privacy.PrivateApis;
import com.syronix.common.logger.file.LogFileWriter;
import com.syronix.common.logger.logcat.LogConfig;

public class DeviceInfo {
    /**
     * Hook checked at the start of collect and toString; when the patch proxy reports a call as
     * supported, the method returns early, and toString returns the proxy's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 设备名称
     */
    private String deviceName = "";
    /**
     * 分辨率
     */
    private String resolution = "";
    /**
     * 系统版本
     */
    private String osVersion = "";
    /**
     * 厂商
     */
    private String manufacturer = "";
    /**
     * 主板
     */
    private String board = "";
    /**
     * 手机型号
     */
    private String model = "";
    /**
     * 运营商
     */
    private String carrier = "";
    /**
     * cpu
     */
    private String cpu = "";
    /**
     * 开机时间
     */
    private String bootTime = "";
    /**
     * 屏幕亮度
     */
    private String screenBrightness = "";
    /**
     * 磁盘信息
     */
    private String diskInfo = "";
    /**
     * 系统内存
     */
    private String systemMemory = "";
    /**
     * 进程JVM内存
     */
    private String jvmMemory = "";
    /**
     * app内存
     */
    private String appMemory = "";
    /**
     * 代理
     */
    private String proxy;
    /**
     * webView
     */
    private String webViewUserAgent;
    /**
     * IP地址
     */
    private String ipAddress;
    /**
     * App版本号
     */
    private String appVersion;
    /**
     * 额外扩展信息
     */
    private String extraInfo;
    /**
     * 网络类型
     */
    private int networkState = -1;

    /**
     * The JVM initialises this holder, and so runs the private constructor, only on first access,
     * such as the one in getInstance.
     */
    public static class InstanceHolder {
        static DeviceInfo instance = new DeviceInfo();
    }

    /**
     * An exception from any reader skips the remaining assignments in this block; fields already
     * set keep their values, and the rest stay empty strings.
     */
    private DeviceInfo() {
        try {
            deviceName = DeviceUtils.getDevice();
            osVersion = DeviceUtils.getOsVersion();
            manufacturer = DeviceUtils.getManufacturer();
            board = DeviceUtils.getBoard();
            model = DeviceUtils.getBrandModel();
            bootTime = SystemClock.uptimeMillis() + "s";
            cpu = DeviceUtils.getCpuAbi();

        } catch (Exception ignore) {
        }
    }

    /**
     * 获取实例
     */
    public static DeviceInfo getInstance() {
        return InstanceHolder.instance;
    }

    public void collect(LogFileWriter fw) {
        if (PatchProxy.proxy(new Object[]{fw}, this, changeQuickRedirect, false, 10591, new Class[]{LogFileWriter.class}, Void.TYPE).isSupported || fw == null) {
            return;
        }
        // Both values come from the writer. A missing context ends collection before any field is
        // touched, while a missing config only skips the app version.
        final Context context = fw.getContext();
        final LogConfig logcatConfig = fw.getLogcatConfig();
        if (context == null) {
            return;
        }
        try {
            diskInfo = DeviceUtils.getDiskInfo(context);
            screenBrightness = DeviceUtils.getScreenBrightness(context);
            resolution = DeviceUtils.getResolution(context);
            proxy = DeviceUtils.getProxyStatus(context);
            carrier = PrivateApis.getProviderName(context, "未知");
            webViewUserAgent = DeviceUtils.getUserAgent(context);
            extraInfo = "";
            ipAddress = DeviceUtils.getIpAddress(context);
            //memory
            systemMemory = DeviceUtils.getSystemMemory(context);
            jvmMemory = DeviceUtils.getJvmMemory();
            appMemory = DeviceUtils.getAppMemory(context);

            // Any connected network that is not wifi counts as state 2. When no network is
            // connected, the state keeps its previous value, which is -1 until some call sets it.
            if (DeviceUtils.isNetworkConnected(context)) {
                if (DeviceUtils.isWifiConnected(context)) {
                    networkState = 1;
                } else {
                    networkState = 2;
                }
            }
        } catch (Exception ignore) {
        }

        // This runs outside the try, so the app version is still set from the config's tag when
        // one of the readers above threw.
        if (logcatConfig != null) {
            appVersion = logcatConfig.tag;
        }
    }

    /**
     * Maps networkState to a label: 1 gives wifi, 2 gives 4g, and anything else, including the
     * default -1, gives an empty string.
     */
    private String networkType() {
        String type;
        if (networkState == 1) {
            type = "wifi";
        } else if (networkState == 2) {
            type = "4g";
        } else {
            type = "";
        }
        return type;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10592, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Fields that collect has not yet set, such as the proxy or IP address, appear as null;
        // extraInfo is not part of the output.
        return "{" +
                "设备名称='" + deviceName + '\'' +
                ", 分辨率='" + resolution + '\'' +
                ", 系统版本='" + osVersion + '\'' +
                ", 厂商='" + manufacturer + '\'' +
                ", 主板='" + board + '\'' +
                ", 手机型号='" + model + '\'' +
                ", 运营商='" + carrier + '\'' +
                ", cpu='" + cpu + '\'' +
                ", 开机时间='" + bootTime + '\'' +
                ", 屏幕亮度='" + screenBrightness + '\'' +
                ", 磁盘信息='" + diskInfo + '\'' +
                ", 系统内存='" + systemMemory + '\'' +
                ", 进程JVM内存='" + jvmMemory + '\'' +
                ", app内存='" + appMemory + '\'' +
                ", 代理='" + this.proxy + '\'' +
                ", webView='" + webViewUserAgent + '\'' +
                ", IP地址='" + ipAddress + '\'' +
                ", App版本号='" + appVersion + '\'' +
                ", 网络状态='" + networkType() + '\'' +
                '}';
    }
}
