/*
 * Wraps a tagged logger for the flutter_module tag. Every level catches any Throwable from the
 * logger and prints its stack trace, so logging never throws to the caller.
 */
package com.syronix.projectc.flutter;

import com.syronix.common.logger.TagLogger;

public class FlutterLogger {
    private static TagLogger LOGGER = new TagLogger("flutter_module", true);

    public static void logInfo(String tag, String msg) {
        try {
            LOGGER.i(tag, msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logWarning(String tag, String msg) {
        try {
            LOGGER.w(tag, msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logError(String tag, String msg) {
        try {
            LOGGER.e(tag, msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void logException(String tag, Throwable e) {
        try {
            // The throwable goes to the logger's error overload for exceptions rather than being
            // turned into a message string.
            LOGGER.e(tag, e);
        } catch (Throwable e2) {
            e2.printStackTrace();
        }
    }
}
