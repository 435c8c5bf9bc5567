/*
 * Formats an epoch-millisecond value as 24-hour local time text.
 */
package com.baidu.homework.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** The time as "yyyy-MM-dd HH:mm:ss" in the device's zone. */
    public static String formatTime(long millis) {
        // A new formatter per call, because SimpleDateFormat isn't thread-safe; Locale.US keeps
        // the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
