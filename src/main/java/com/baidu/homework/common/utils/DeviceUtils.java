package com.baidu.homework.common.utils;

/** The device id the user agent carries: the Android id. */
public class DeviceUtils {
    public static String getDeviceId() {
        return DeviceUtils3.getAndroidId();
    }
}
