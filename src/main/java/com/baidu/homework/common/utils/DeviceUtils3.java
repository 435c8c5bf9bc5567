package com.baidu.homework.common.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.baidu.homework.base.AppContext;

/** The device's Android id and its SIM operator. */
public class DeviceUtils3 {

    public static String getAndroidId() {
        String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** MCC and MNC of the SIM's operator, "" without one. */
    public static String getOperatorId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String id = tm == null ? null : tm.getSimOperator();
        return id == null ? "" : id;
    }

    public static String getOperatorId() {
        return getOperatorId(AppContext.getContext());
    }

    /** The mainland carrier's name for the SIM (中国移动, 中国联通, 中国电信), "" for others. */
    public static String getOperator() {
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
