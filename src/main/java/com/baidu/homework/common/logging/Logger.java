/*
 * Wraps android.util.Log with a fixed tag. Each level method passes the message through
 * String.valueOf, so a null message logs as the text null. e and log are aliases for error and
 * info.
 */
package com.baidu.homework.common.logging;

import android.util.Log;

/**
 * A tagged logger over android.util.Log.
 */
public class Logger {
    private final String tag;

    protected Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public void debug(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void info(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void warn(String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public void error(String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public void e(String msg) {
        error(msg);
    }

    public void log(String msg) {
        info(msg);
    }
}
