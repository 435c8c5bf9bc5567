/*
 * Holds one lazily built snapshot of device details as display strings. The private constructor
 * reads build values once, when getInstance first touches the holder class. collectInfo must then
 * be called with a context to fill memory, storage, screen, network and proxy fields, and may be
 * called again to refresh them. toString joins every field and the network label into one labelled
 * string for display.
 */
package com.work.debugplugin.util;

import android.content.Context;
import android.os.SystemClock;

import com.dradenor.privacy.PrivateApis;

public class DeviceInfo {

    /**
     * Fields set by the constructor start as empty strings, so a failure part-way through still
     * leaves printable values.
     */
    private String deviceName = "";//设备名称
    private String resolution = "";//分辨率
    private String osVersion = "";//系统版本
    private String manufacturer = "";//厂商
    private String board = "";//主板
    private String model = "";//手机型号
    private String operator = "";//运营商
    private String cpu = "";//对应的cpu
    private String bootTime = "";//开机时间
    private String brightness = "";//屏幕亮度
    private String diskInfo = "";//磁盘信息

    private String systemMemory = "";//系统内存
    private String jvmMemory = "";//进程jvm内存
    private String appMemory = "";//app内存

    /**
     * These start as null and print as "null" in toString until assigned.
     */
    private String proxy;//代理
    private String webViewUa;//webview的ua
    private String macAddress;//Mac地址
    private String ipAddress;//IP地址
    private String appVersion;//app版本号
    /**
     * Written only when a connection is found, so a later call with no connection keeps the
     * earlier value.
     */
    private int networkState = -1;//网络状态   -1-无网，1-wifi,2-4G

    private DeviceInfo() {
        // All steps share one try, so if one throws, the fields after it keep their empty
        // defaults.
        try {
            deviceName = SystemInfoUtil.getDevice();
            osVersion = SystemInfoUtil.getOsVersion();
            manufacturer = SystemInfoUtil.getManufacturer();
            board = SystemInfoUtil.getBoard();
            model = SystemInfoUtil.getBrandModel();
            // SystemClock.uptimeMillis counts milliseconds since boot, excluding deep sleep; the
            // value is stored as text with an "s" suffix appended.
            bootTime = SystemClock.uptimeMillis() + "s";
            cpu = SystemInfoUtil.getCpuAbi();
        } catch (Exception ignored) {
        }
    }

    public void collectInfo(Context context) {
        // A null context leaves every context-dependent field untouched.
        if (context == null) {
            return;
        }
        // One try covers all steps; an exception stops the remaining ones, and fields already set
        // keep their new values.
        try {
            diskInfo = SystemInfoUtil.getStorageInfo(context);
            brightness = SystemInfoUtil.getScreenBrightness(context);
            resolution = SystemInfoUtil.getResolution(context);
            proxy = SystemInfoUtil.getProxyStatus(context);
            operator = PrivateApis.getProviderName(context, "未知");
            webViewUa = SystemInfoUtil.getWebViewUserAgent(context);
            // The MAC address is always recorded as an empty string.
            macAddress = "";
            ipAddress = SystemInfoUtil.getIpAddress(context);
            systemMemory = SystemInfoUtil.getSystemMemoryInfo(context);
            jvmMemory = SystemInfoUtil.getJvmMemoryInfo();
            appMemory = SystemInfoUtil.getAppMemoryInfo(context);
            // isWifiConnected also accepts ethernet, so wifi or ethernet maps to 1 and any other
            // connected type to 2.
            if (SystemInfoUtil.isNetworkConnected(context)) {
                if (SystemInfoUtil.isWifiConnected(context)) {
                    networkState = 1;
                } else {
                    networkState = 2;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Holder idiom: the JVM initialises instance on first access to this nested class, so the
     * constructor runs once and only when first needed.
     */
    public static class DeviceInfoHolder {
        static DeviceInfo instance = new DeviceInfo();
    }

    public static DeviceInfo getInstance() {
        return DeviceInfoHolder.instance;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getResolution() {
        return resolution;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getBoard() {
        return board;
    }

    public String getModel() {
        return model;
    }

    public String getOperator() {
        return operator;
    }

    public String getCpu() {
        return cpu;
    }

    public String getBootTime() {
        return bootTime;
    }

    public String getBrightness() {
        return brightness;
    }

    public String getDiskInfo() {
        return diskInfo;
    }

    public String getSystemMemory() {
        return systemMemory;
    }

    public String getJvmMemory() {
        return jvmMemory;
    }

    public String getProxy() {
        return proxy;
    }

    public String getWebViewUa() {
        return webViewUa;
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Maps networkState to the label used in toString; -1 or any other value gives an empty
     * string.
     */
    private String getNetworkType() {
        if (networkState == 1) {
            return "wifi";
        } else if (networkState == 2) {
            return "4g";
        } else {
            return "";
        }
    }

    @Override
    public String toString() {
        return "{" +
                "设备名称='" + deviceName + '\'' +
                ", 分辨率='" + resolution + '\'' +
                ", 系统版本='" + osVersion + '\'' +
                ", 厂商='" + manufacturer + '\'' +
                ", 主板='" + board + '\'' +
                ", 手机型号='" + model + '\'' +
                ", 运营商='" + operator + '\'' +
                ", cpu='" + cpu + '\'' +
                ", 开机时间='" + bootTime + '\'' +
                ", 屏幕亮度='" + brightness + '\'' +
                ", 磁盘信息='" + diskInfo + '\'' +
                ", 系统内存='" + systemMemory + '\'' +
                ", 进程JVM内存='" + jvmMemory + '\'' +
                ", app内存='" + appMemory + '\'' +
                ", 代理='" + proxy + '\'' +
                ", webView='" + webViewUa + '\'' +
                ", MAC地址='" + macAddress + '\'' +
                ", IP地址='" + ipAddress + '\'' +
                ", App版本号='" + appVersion + '\'' +
                ", 网络状态='" + getNetworkType() + '\'' +
                '}';
    }
}
