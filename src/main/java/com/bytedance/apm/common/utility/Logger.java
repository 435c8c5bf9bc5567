/*
 * Static logging facade: each call drops a null message, asks the BaseLogger whether its level
 * passes, and only then hands the text to the current logger, an AndroidLogger singleton writing
 * through android.util.Log. BaseLogger's methods do nothing, so a subclass prints only what it
 * overrides.
 */
package com.bytedance.apm.common.utility;

import android.util.Log;

public class Logger {
    /**
     * Levels match android.util.Log: 3 debug, 6 error. The default 4 hides debug output and keeps
     * errors.
     */
    private static int logLevel = 4;
    /**
     * Every static log call routes through this one instance.
     */
    private static BaseLogger logger = AndroidLogger.getInstance();

    public static abstract class BaseLogger {
        public boolean isLevelEnabled(int level) {
            // A message passes when its level is at or above the configured level, e.g. 6 >= 4
            // passes, 3 < 4 does not.
            return Logger.getLogLevel() <= level;
        }

        /**
         * Empty by default, so a BaseLogger subclass that does not override it drops debug output.
         */
        public void logDebug(String tag, String msg) {
        }

        public void logError(String tag, String msg) {
        }

        public void logError(String tag, String msg, Throwable th) {
        }
    }

    public static final class AndroidLogger extends BaseLogger {

        /**
         * The holder class defers creating the singleton until getInstance first runs, and the JVM
         * makes that creation thread-safe.
         */
        public static class Holder {
            private static final AndroidLogger sInstance = new AndroidLogger();
        }

        private AndroidLogger() {
        }

        static AndroidLogger getInstance() {
            return Holder.sInstance;
        }

        @Override
        public void logDebug(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void logError(String tag, String msg, Throwable th) {
            Log.e(tag, msg, th);
        }

        @Override
        public void logError(String tag, String msg) {
            Log.e(tag, msg);
        }
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static boolean isDebugEnabled() {
        // With logLevel at its default 4 this returns false, matching logDebug, which needs level
        // 3 to pass.
        return logLevel <= 3;
    }

    public static void logDebug(String tag, String msg) {
        // Null messages are dropped.
        if (msg != null && logger.isLevelEnabled(3)) {
            logger.logDebug(tag, msg);
        }
    }

    public static void logError(String msg) {
        // Uses the tag Logger; e.g. logError("x") becomes logError("Logger", "x").
        logError("Logger", msg);
    }

    public static void logError(String tag, String msg) {
        // Unlike the three-argument form, a null message is dropped here even at error level.
        if (msg != null && logger.isLevelEnabled(6)) {
            logger.logError(tag, msg);
        }
    }

    public static void logError(String tag, String msg, Throwable th) {
        // Either a message or a throwable is enough to log, so a bare exception still gets a stack
        // trace.
        if ((msg != null || th != null) && logger.isLevelEnabled(6)) {
            logger.logError(tag, msg, th);
        }
    }
}
