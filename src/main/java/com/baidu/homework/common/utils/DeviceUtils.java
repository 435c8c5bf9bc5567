/*
 * Answers device questions from platform data: the Android id, the SIM operator code and its
 * carrier name, screen size classes, and ROM checks read from Build fields or system properties.
 * System properties come through reflection on android.os.SystemProperties.get, with any failure
 * read as an empty string, so a ROM check answers false where it can't read. Several public
 * methods are aliases routing to isTablet, isMiui, isFlyme, isHuawei or getOperator, so changing
 * one of those changes every alias's answer.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.baidu.homework.base.AppContext;

import java.lang.reflect.Method;

/** The device id the user agent carries: the Android id. */
public class DeviceUtils {
    public static String getDeviceId() {
        return getAndroidId();
    }

    /*
     * Device and system-ROM checks for the status bar and the camera. The ROM families are the ones
     * StatusBarUtils handles on its own: MIUI (Xiaomi), Flyme (Meizu) and EMUI (Huawei).
     */

    private static String systemProperty(String key) {
        try {
            // SystemProperties isn't public API, so it is reached by reflection; catching
            // Throwable also covers a missing class or method and refused access, all read as an
            // empty value.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    /** MIUI's version name, such as "V8"; "" on other systems. */
    private static String miuiVersion() {
        return systemProperty("ro.miui.ui.version.name");
    }

    public static boolean isMiui() {
        // Any non-empty version property counts as this ROM.
        return miuiVersion().length() > 0;
    }

    /** MIUI V6 to V9: the releases that take MIUI's own dark status bar flag. */
    public static boolean isFirstMiuiFlagRom() {
        // Compares the whole version name exactly, so each of these four checks matches only its
        // one value; V10 matches none of them.
        return "V6".equals(miuiVersion());
    }

    public static boolean isSecondMiuiFlagRom() {
        return "V7".equals(miuiVersion());
    }

    public static boolean isThirdMiuiFlagRom() {
        return "V8".equals(miuiVersion());
    }

    public static boolean isFourthMiuiFlagRom() {
        return "V9".equals(miuiVersion());
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    public static boolean isHuawei() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** The ROMs whose status bar height keeps its own rules: MIUI, Flyme and EMUI. */
    public static boolean isFirstSpecialRom() {
        return isMiui();
    }

    public static boolean isSecondSpecialRom() {
        return isFlyme();
    }

    public static boolean isThirdSpecialRom() {
        return isHuawei();
    }

    /** A light status bar needs Android 6, or MIUI's or Flyme's own flag before it. */
    public static boolean isLightStatusBarDisabled() {
        // True only below Android 6 on a device where neither ROM check holds; Android 5 with
        // neither ROM gives true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !isMiui() && !isFlyme();
    }

    /** A screen at least 600dp wide on its short side. */
    public static boolean isLargeScreen(Context context) {
        // smallestScreenWidthDp ignores orientation, so rotating doesn't change the answer.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTablet(Context context) {
        // Reads the size bucket from screenLayout: large and xlarge pass, normal and small fail.
        // This is a separate test from the 600dp one in isLargeScreen.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTablet() {
        return isTablet(AppContext.getContext());
    }

    public static boolean isPad(Context context) {
        return isTablet(context);
    }

    /** Tablets use the system's large status bar height. */
    public static boolean useLargeStatusBarHeight() {
        return isTablet();
    }

    /** A tablet turns the camera with the screen, so the preview is attached again. */
    public static boolean needReattachCamera() {
        return isTablet();
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /* The device's Android id and its SIM operator. */

    public static String getAndroidId() {
        // Read through the app context rather than a caller's; a null from the settings provider
        // becomes an empty string.
        String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** MCC and MNC of the SIM's operator, "" without one. */
    public static String getOperatorId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service, or when the SIM gives no code, the result is an empty
        // string.
        String id = tm == null ? null : tm.getSimOperator();
        return id == null ? "" : id;
    }

    public static String getOperatorId() {
        return getOperatorId(AppContext.getContext());
    }

    /** The mainland carrier's name for the SIM (中国移动, 中国联通, 中国电信), "" for others. */
    public static String getOperator() {
        // getOperatorId never returns null, which a string switch needs; an empty or unlisted code
        // falls to default.
        switch (getOperatorId()) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "中国移动";
            case "46001":
            case "46006":
            case "46009":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            default:
                return "";
        }
    }

    /** The carrier name, which keys the device codes (CommonInfoServiceImpl). */
    public static String getDeviceTag() {
        return getOperator();
    }
}
