/*
 * Static shortcuts to the same dispatcher that LoggerFactory loggers use, so SLog.d output is
 * dropped under its INFO minimum.
 */
package com.dradenor.log;

/**
 * 静态日志入口, 与 LoggerFactory 的 Logger 共用同一配置
 */
public final class SLog {

    private SLog() {
    }

    public static void d(String tag, String message, Object... args) {
        LoggerFactory.getDispatcher().d(tag, message, args);
    }

    public static void w(String tag, String message, Object... args) {
        LoggerFactory.getDispatcher().w(tag, message, args);
    }

    public static void e(String tag, String message, Object... args) {
        LoggerFactory.getDispatcher().e(tag, message, args);
    }

    /**
     * Takes the throwable before the message but passes it after, matching the dispatcher's e(tag,
     * message, t, args) order.
     */
    public static void e(String tag, Throwable t, String message, Object... args) {
        LoggerFactory.getDispatcher().e(tag, message, t, args);
    }
}
