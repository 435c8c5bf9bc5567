/*
 * Keeps one offset between the server's clock and the device's, set by setServerTime and added by
 * getCurrentTime, so every time read here follows the server once it is set; before that the
 * offset is 0 and device time is used. Calendar checks use the default time zone.
 */
package com.baidu.homework.common.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * The current time corrected by the server's clock (setServerTime), and date-range checks.
 */
public class DateRangeUtils {
    /**
     * volatile so an offset set on one thread is seen by readers on others.
     */
    private static volatile long serverOffset;

    /** Records the server's time now, so that getCurrentTime follows the server clock. */
    public static void setServerTime(long serverMillis) {
        // Server 1,000,000 with device 990,000 gives +10,000 on every later reading; changing the
        // device clock afterwards shifts results until the next call.
        serverOffset = serverMillis - System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis() + serverOffset;
    }

    public static long getTimeMillis() {
        return getCurrentTime();
    }

    public static Date getCurrentDate() {
        return new Date(getCurrentTime());
    }

    /** True when both times fall on the same calendar day. */
    public static boolean isInSameRange(long time1, long time2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(time2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** True when now lies from the start day to the end of the end day; months count from 1. */
    public static boolean isNowInRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(startYear, startMonth - 1, startDay);
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(endYear, endMonth - 1, endDay);
        // Moves end to midnight after the end day, so the test is start ≤ now < that midnight;
        // Calendar carries a month's last day over into the next month.
        end.add(Calendar.DAY_OF_MONTH, 1);
        long now = getCurrentTime();
        return now >= start.getTimeInMillis() && now < end.getTimeInMillis();
    }

    public static String padZero(long value) {
        // Negative values get no padding: 5 gives 05, 12 gives 12, -3 gives -3.
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }
}
