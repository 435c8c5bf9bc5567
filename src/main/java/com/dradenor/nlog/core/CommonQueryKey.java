/*
 * String constants naming the query parameters that describe the device, app and SDK. They cover
 * OS and its version, app version, screen resolution and size, model, carrier, channel, app and
 * product ids, SDK version and type, and device id. Most of them are marked required in their
 * comments.
 */
package com.dradenor.nlog.core;

/**
 * The channel key here is "c", while CommonKvKey uses "channel" for the same idea.
 */
public class CommonQueryKey {

    /**
     * 操作系统（必需）
     */
    public static final String KEY_SYS = "fr";
    /**
     * 操作系统版本（必需）
     */
    public static final String KEY_SYS_VERSION = "sv";
    /***
     * 当前应用版本（默认提供）
     */
    public static final String KEY_APP_VERSION = "av";
    /**
     * 屏幕分辨率、长度实际像素和宽度实际像素（必需）
     */
    public static final String KEY_SCREEN_RESOLUTION_RATIO = "s";
    /**
     * 设备型号（必需）
     */
    public static final String KEY_MODEL = "mc";
    /**
     * 网络运营商（必需）
     */
    public static final String KEY_SIM_OPERATOR = "op";
    /**
     * 来源渠道（必需）
     */
    public static final String KEY_CHANNEL = "c";
    /**
     * 当前应用的标识（必需） old-aid
     */
    public static final String KEY_OLD_AID = "aid";
    /**
     * 当前sdk所在平台（必需）
     */
    public static final String KEY_PLATFORM = "plat";
    /**
     * 产品ID
     */
    public static final String KEY_ZYB_PRODUCT_ID = "zpID";
    /**
     * 当前sdk版本（必需）
     */
    public static final String KEY_SDK_VER = "sdkVersion";
    /**
     * 统计sdk类型，以区分是否是系统组件上报(可选)
     */
    public static final String KEY_SDK_TYPE = "sdkType";
    /**
     * 设备身份ID
     */
    public static final String KEY_CUID = "i";

    /**
     * 按产品申请的AppId（必需）old-appid
     */
    public static final String KEY_OLD_APPID = "appid";

    /**
     * 屏幕尺寸
     */
    public static final String KEY_SCREEN_INCH = "sz";

}
