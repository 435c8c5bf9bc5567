/*
 * Every level method, from v to wtf, funnels into println. println drops the entry unless
 * isLoggable allows it, formats the message with its args, appends the throwable's stack trace,
 * and writes the text through Log.println. The (tag, throwable) overloads log only the stack
 * trace.
 */
package com.dradenor.log;

import android.util.Log;

import java.util.Locale;

/**
 * 把日志按 LogConfig 过滤后写入 android.util.Log
 */
public class LogDispatcher {

    private final LogConfig mConfig;

    public LogDispatcher(LogConfig config) {
        this.mConfig = config;
    }

    /**
     * 调试日志开启时输出全部级别, 否则只输出不低于最小级别的日志
     */
    boolean isLoggable(int priority) {
        LogConfig config = mConfig;
        // For example, with debug off and minimum INFO, DEBUG (3) is below INFO (4) and dropped,
        // while WARN (5) passes; a null config logs everything.
        return config == null || config.isEnableDbgLog() || priority >= config.getMinLogLevel();
    }

    private void println(int priority, String tag, String message, Throwable t, Object... args) {
        if (!isLoggable(priority)) {
            return;
        }
        String text = format(message, args);
        if (t != null) {
            // A null or empty message gives just the stack trace; otherwise the trace follows on a
            // new line.
            text = text == null || text.isEmpty() ? Log.getStackTraceString(t) : text + '\n' + Log.getStackTraceString(t);
        }
        // Null text, which comes from a null message with no throwable, is written as an empty
        // string.
        Log.println(priority, tag, text == null ? "" : text);
    }

    static String format(String message, Object... args) {
        // No args means no formatting, so a bare message containing % passes through untouched.
        if (message == null || args == null || args.length == 0) {
            return message;
        }
        try {
            // Locale.US keeps digits and separators the same on every device locale. A mismatch
            // such as %d with a string argument throws, and the raw message is returned instead.
            return String.format(Locale.US, message, args);
        } catch (Exception e) {
            return message;
        }
    }

    public void v(String tag, String message, Object... args) {
        println(Log.VERBOSE, tag, message, null, args);
    }

    public void v(String tag, String message, Throwable t, Object... args) {
        println(Log.VERBOSE, tag, message, t, args);
    }

    public void d(String tag, String message, Object... args) {
        println(Log.DEBUG, tag, message, null, args);
    }

    public void d(String tag, String message, Throwable t, Object... args) {
        println(Log.DEBUG, tag, message, t, args);
    }

    public void i(String tag, String message, Object... args) {
        println(Log.INFO, tag, message, null, args);
    }

    public void i(String tag, String message, Throwable t, Object... args) {
        println(Log.INFO, tag, message, t, args);
    }

    public void w(String tag, String message, Object... args) {
        println(Log.WARN, tag, message, null, args);
    }

    public void w(String tag, String message, Throwable t, Object... args) {
        println(Log.WARN, tag, message, t, args);
    }

    public void w(String tag, Throwable t) {
        // The throwable-only forms pass a null message and no args, so only the stack trace is
        // logged.
        println(Log.WARN, tag, null, t);
    }

    public void e(String tag, String message, Object... args) {
        println(Log.ERROR, tag, message, null, args);
    }

    public void e(String tag, String message, Throwable t, Object... args) {
        println(Log.ERROR, tag, message, t, args);
    }

    public void e(String tag, Throwable t) {
        println(Log.ERROR, tag, null, t);
    }

    public void wtf(String tag, String message, Object... args) {
        // Writes at ASSERT priority through Log.println, not through Log.wtf.
        println(Log.ASSERT, tag, message, null, args);
    }

    public void wtf(String tag, String message, Throwable t, Object... args) {
        println(Log.ASSERT, tag, message, t, args);
    }

    public void wtf(String tag, Throwable t) {
        println(Log.ASSERT, tag, null, t);
    }
}
