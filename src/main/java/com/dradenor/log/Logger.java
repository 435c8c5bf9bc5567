/*
 * Logging contract bound to one tag, returned by tagName, so calls pass only the message and its
 * String.format args. Every level has a plain form and a throwable-first form, and w, e and wtf
 * also accept a throwable alone.
 */
package com.dradenor.log;

/**
 * 带固定 tag 的日志接口; message 可带 String.format 参数
 */
public interface Logger {
    String tagName();

    void v(String message, Object... args);

    void v(Throwable t, String message, Object... args);

    void d(String message, Object... args);

    void d(Throwable t, String message, Object... args);

    void i(String message, Object... args);

    void i(Throwable t, String message, Object... args);

    void w(String message, Object... args);

    void w(Throwable t, String message, Object... args);

    void w(Throwable t);

    void e(String message, Object... args);

    void e(Throwable t, String message, Object... args);

    void e(Throwable t);

    void wtf(String message, Object... args);

    void wtf(Throwable t);

    void wtf(Throwable t, String message, Object... args);
}
