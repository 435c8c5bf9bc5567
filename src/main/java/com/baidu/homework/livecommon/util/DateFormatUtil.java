/*
 * Formats millisecond timestamps as strings in the device's default time zone. One method gives a
 * time of day with milliseconds, the other a date plus a bracketed time. Each call builds its own
 * SimpleDateFormat, so no formatter instance is shared between threads.
 */
package com.baidu.homework.livecommon.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化相关
 */
public class DateFormatUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Formats a timestamp as a time of day. In this pattern the uppercase "SSS" gives the
     * milliseconds, so 12:30:05.250 becomes "12:30:05:250".
     */
    public static String formatTime(long millis) {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{millis}, null, changeQuickRedirect, true, 7520, new Class[]{long.class},
                String.class);
        if (pxr.isSupported) {
            return (String) pxr.result;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss:SSS", Locale.CHINA);
        return dateFormat.format(new Date(millis));
    }

    public static String formatDate(long millis) {
        PatchProxyResult pxr = PatchProxy.proxy(new Object[]{millis}, null, changeQuickRedirect, true, 7524, new Class[]{long.class},
                String.class);
        if (pxr.isSupported) {
            return (String) pxr.result;
        }

        Date date = new Date(millis);
        // Square brackets are not pattern letters, so they appear literally, and hyphens stand
        // between the time fields. The output is shaped like yyyy-MM-dd[HH-mm-ss], with every
        // field zero-padded.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd[HH-mm-ss]", Locale.CHINA);
        return sdf.format(date);
    }
}
