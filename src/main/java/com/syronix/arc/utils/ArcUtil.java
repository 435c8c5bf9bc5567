/*
 * Static helpers for the log code: telling whether the current process name contains ":live",
 * formatting a timestamp as "yyyy-MM-dd HH:mm:ss", and deciding from a log file's name whether its
 * date lies further from now than an age limit. The formatting and expiry helpers catch their own
 * exceptions and return a fallback value instead of throwing.
 */
package com.syronix.arc.utils;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.AppInfoUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ArcUtil {
    private static final String TAG = "FileUtil";

    public static boolean isLiveProcess() {
        return AppInfoUtils.getProcessName(AppContext.getContext()).contains(":live");
    }

    public static String getStandardTimeFormat(long timestamp) {
        try {
            // A new formatter per call avoids sharing a SimpleDateFormat, which is not
            // thread-safe.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return simpleDateFormat.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure this returns the current time in milliseconds as text, not the timestamp that
        // was passed in.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 判断日志文件的日期是否已超过过期时间
     */
    public static boolean isLogFileExpired(File file, long expiredTime) {
        // The date is read from dash-separated name parts, e.g. "x_y_2024-03-09-1.arc" splits into
        // "x_y_2024", "03", "09", "1.arc", giving 2024, 3 and 9; the day part must be digits only,
        // so "2024-03-09.arc" fails to parse and yields false.
        try {
            String max = file.getName();
            if (TextUtils.isEmpty(max)) {
                return false;
            }
            String[] maxTime = max.split("-");
            if (maxTime == null || maxTime.length == 0) {
                return false;
            }
            String maxYearString = maxTime[0];
            if (TextUtils.isEmpty(maxYearString)) {
                return false;
            }
            int maxYear = 0;
            if (maxYearString.contains("_")) {
                String[] tempYearString = maxYearString.split("_");
                if (tempYearString == null || tempYearString.length == 0) {
                    return false;
                }
                // With an underscore, the year is the third underscore piece; fewer than three
                // pieces throws an index exception, which is caught and gives false.
                maxYearString = tempYearString[2];
                maxYear = Integer.parseInt(maxYearString);
            } else {
                maxYear = Integer.parseInt(maxTime[0]);
            }
            // Names with fewer than three dash parts throw here and likewise end in false.
            String maxMonthString = maxTime[1];
            if (TextUtils.isEmpty(maxMonthString)) {
                return false;
            }
            int maxMonth = 0;
            if (maxMonthString.startsWith("0") && maxMonthString.length() == 2) {
                maxMonth = Integer.parseInt(maxMonthString.substring(1, 2));
            } else {
                maxMonth = Integer.parseInt(maxMonthString);
            }
            String maxdayString = maxTime[2];
            if (TextUtils.isEmpty(maxdayString)) {
                return false;
            }
            int maxDay = 0;
            if (maxdayString.startsWith("0") && maxdayString.length() == 2) {
                maxDay = Integer.parseInt(maxdayString.substring(1, 2));
            } else {
                maxDay = Integer.parseInt(maxdayString);
            }
            Calendar cal = Calendar.getInstance();
            // Calendar months are zero-based; the time of day stays at the current time, so only
            // the date is replaced.
            cal.set(maxYear, maxMonth - 1, maxDay);
            // The absolute difference means dates in the future also count; expiredTime is in
            // milliseconds, e.g. 604800000 (seven days) makes a file dated ten days ago return
            // true.
            long deltaValue = Math.abs(System.currentTimeMillis() - cal.getTimeInMillis());
            if (deltaValue > expiredTime) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return false;
    }
}
