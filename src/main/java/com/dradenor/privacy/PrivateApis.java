/*
 * Reads device and SIM identifiers for the rest of the app, each method first asking allowed() and
 * giving the empty string (or the caller's default) until the user has agreed to the privacy
 * terms. Results are never null: a missing system value also becomes the empty string or the
 * default, so callers can use them without checks. TMAtomicOnceGetters and PrivateApisAdapter
 * reuse allowed() as the same gate.
 */
package com.dradenor.privacy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 读取设备与运营商信息的统一入口; 用户同意隐私协议 (ContextHolder) 之前一律返回空值
 */
public class PrivateApis {

    /**
     * Package-private so the other privacy wrappers share one consent check; it asks ContextHolder
     * on every call and keeps nothing here.
     */
    static boolean allowed() {
        return ContextHolder.isInitUserPrivacy();
    }

    public static String getAndroidId(Context context) {
        if (!allowed() || context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSN(Context context) {
        if (!allowed()) {
            return "";
        }
        try {
            // From O on the serial comes from getSerial, which throws SecurityException without
            // the needed permission; older releases read the static SERIAL field.
            String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
            // Build.UNKNOWN is treated like null, so callers see the empty string for both.
            return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * SIM 卡运营商名称
     */
    public static String getOperatorName(Context context) {
        if (!allowed() || context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }

    public static String getProviderName(Context context) {
        return getProviderName(context, "");
    }

    /**
     * 按 SIM 卡的运营商代码给出运营商名称, 取不到时为 defaultName
     */
    public static String getProviderName(Context context, String defaultName) {
        if (!allowed() || context == null) {
            return defaultName;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null || operator.isEmpty()) {
            return defaultName;
        }
        // Matches on the operator code prefix; a code outside the three groups falls through to
        // the SIM's own operator name below.
        if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007")) {
            return "中国移动";
        } else if (operator.startsWith("46001") || operator.startsWith("46006")) {
            return "中国联通";
        } else if (operator.startsWith("46003") || operator.startsWith("46005") || operator.startsWith("46011")) {
            return "中国电信";
        }
        // Reached only for codes outside the table; a null or empty name gives defaultName, so an
        // unknown code with no name returns the caller's default.
        String name = tm.getSimOperatorName();
        return name == null || name.isEmpty() ? defaultName : name;
    }
}
