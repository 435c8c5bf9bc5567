package com.baidu.homework.common.logging;

import android.util.Log;

/**
 * A tagged logger over android.util.Log.
 */
public class Logger2 {
    private final String tag;

    protected Logger2(String tag) {
        this.tag = tag;
    }

    public static Logger2 getLogger(String tag) {
        return new Logger2(tag);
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
