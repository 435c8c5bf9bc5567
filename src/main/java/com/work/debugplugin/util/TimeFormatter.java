/*
 * Formats a millisecond timestamp as 24-hour hours, minutes and seconds in the default time zone,
 * for example "14:05:09".
 */
package com.work.debugplugin.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date(timeMillis));
    }
}
