/*
 * Thin static wrappers that send debug, error and exception messages to one shared logger tagged
 * "RLog".
 */
package com.syronix.rlog.util;

import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

/**
 * RLog工具类
 */
public class RLogUtil {
    private static final Logger logger = LoggerFactory.getLogger("RLog");

    /**
     * Debug log
     * @param msg message
     * @param tr format arguments
     */
    public static void debug(String msg, Object... tr) {
        logger.d(msg, tr);
    }

    /**
     * Error log
     * @param msg message
     * @param tr format arguments
     */
    public static void error(String msg, Object... tr) {
        logger.e(msg, tr);
    }

    /**
     * Unlike error, passes the Throwable first so the logger receives it together with the
     * formatted message.
     */
    public static void report(Throwable e, String msg, Object... tr) {
        logger.e(e, msg, tr);
    }
}
