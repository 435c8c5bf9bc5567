/*
 * All loggers share one dispatcher with debug off and minimum level INFO, so their VERBOSE and
 * DEBUG output is dropped. Each getLogger call returns a new logger.
 */
package com.dradenor.log;

import android.util.Log;

/**
 * 创建 Logger; 所有 Logger 共用一个 LogDispatcher
 */
public final class LoggerFactory {

    private static final LogDispatcher DISPATCHER = new LogDispatcher(
            new LogConfig.Builder().enableDbgLog(false).minLogLevel(Log.INFO).build());

    private LoggerFactory() {
    }

    static LogDispatcher getDispatcher() {
        return DISPATCHER;
    }

    public static Logger getLogger(String tag) {
        return new DefaultLogger(tag, DISPATCHER);
    }
}
