/*
 * A thin static front over one TagLogger; every method logs under the sub-tag "old_log". Info,
 * warning and error map to i, w and e, and log is the same as info. logWithThread and logWithParam
 * always log at error level. Non-string input goes through toLogString first.
 */
package com.baidu.homework.livecommon.log;

import android.util.Log;

import com.syronix.common.logger.TagLogger;

@Deprecated
public class LogcatHelper {

    /**
     * Created once at class load and shared by all callers.
     */
    private static TagLogger logger = new TagLogger("LogcatHelper", true);

    public static void log(Object o) {
        logInfo(o);
    }

    public static void logInfo(Object o) {
        logger.i("old_log",toLogString(o));
    }

    public static void logWarning(Object o) {
        logger.w("old_log",toLogString(o));
    }

    public static void logError(Object o) {
        logger.e("old_log",toLogString(o));
    }

    // 线程信息+自定义log
    public static void logWithThread(String s) {
        // Prefixes the message with the thread name and id, for example "ThreadInfo main[1];".
        logger.e("old_log", String.format("ThreadInfo %s[%s];", Thread.currentThread().getName(), Thread.currentThread().getId()) + s);
    }

    // 自定义log+ 参数
    public static void logWithParam(String prefix, Object... param) {
        StringBuilder stringBuilder = new StringBuilder(prefix);
        if (param != null && param.length > 0) {
            // Only the first extra parameter is logged; any others are dropped.
            stringBuilder.append(", ").append(toLogString(param[0]));
        }
        logger.e("old_log",stringBuilder.toString());
    }

    public static void logException(String s, Throwable tr) {
        // The throwable goes to the logger as its own argument, unlike logError, which turns it
        // into a stack-trace string first.
        logger.e("old_log",s, tr);
    }

    /**
     * Null becomes a fixed text and a Throwable becomes its full stack trace, so callers may pass
     * either.
     */
    private static String toLogString(Object o) {
        if (o == null) {
            return "Log with null Object";
        } else if (o instanceof Throwable) {
            return Log.getStackTraceString((Throwable) o);
        }
        return o.toString();
    }
}
