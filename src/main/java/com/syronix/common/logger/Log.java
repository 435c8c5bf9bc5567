/*
 * Wraps a TagLogger with up to five sub-tags for each instance. Each logging call builds a prefix
 * from the current thread's name and id plus the cached sub-tag string, then passes it to the
 * TagLogger method for that level. Every logging and sub-tag method returns this, so calls can be
 * chained. Overloads that take an explicit tag pass that tag instead of the prefix. Static helpers
 * start and stop logcat capture tasks through LogcatTaskManager and print any LoggerException
 * rather than throwing it.
 */
package com.syronix.common.logger;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.logcat.LoggerException;
import com.syronix.common.logger.logcat.LogFilter;
import com.syronix.common.logger.logcat.LogcatTaskManager;

public final class Log {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The capacity is five, which matches the array size below and the loop bound in
     * updateSubTags.
     */
    private static final int SUBTAG_LENGHT = 5;
    /**
     * A slot is free when it is null (the initial state) or "" (after removal).
     */
    private String[] subTags = new String[5];
    private TagLogger log;
    /**
     * This caches the joined non-empty sub-tags, each followed by ';'. It stays "" until a sub-tag
     * is added.
     */
    private String subTagString = "";

    public Log(String tag, boolean enableFileLogger) {
        this.log = new TagLogger(tag, enableFileLogger);
    }

    /**
     * Uses an empty tag with the file logger enabled.
     */
    public Log() {
        this.log = new TagLogger("", true);
    }

    /**
     * The class's simple name becomes the tag.
     */
    public Log(Class clazz, boolean enableFileLogger) {
        this.log = new TagLogger(clazz.getSimpleName(), enableFileLogger);
    }

    /**
     * Scans the slots in order. The tag goes into the first free slot, unless an equal tag is met
     * first. If all five slots are full, the tag is dropped silently. Null or empty input is
     * ignored. Example: starting empty, addSubTag("net") fills slot 0 and subTagString becomes
     * "net;". Calling it again stops at slot 0 with no change.
     */
    public Log addSubTag(String subTag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{subTag}, this, changeQuickRedirect, false, 10384, new Class[]{String.class}, Log.class);
        if (proxyResult.isSupported) {
            return (Log) proxyResult.result;
        }
        if (!TextUtils.isEmpty(subTag)) {
            for (int i = 0; i < this.subTags.length; i++) {
                if (TextUtils.isEmpty(this.subTags[i])) {
                    this.subTags[i] = subTag;
                    updateSubTags();
                    break;
                } else {
                    if (this.subTags[i].equals(subTag)) {
                        break;
                    }
                }
            }
        }
        return this;
    }

    /**
     * Rebuilds the cache in index order, skipping free slots. For example, slots ["a", "", "b",
     * null, null] give "a;b;".
     */
    private void updateSubTags() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10385, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            if (!TextUtils.isEmpty(this.subTags[i])) {
                stringBuilder.append(this.subTags[i]).append(";");
            }
        }
        this.subTagString = stringBuilder.toString();
    }

    /**
     * Clears only the first matching slot to "". That leaves a gap that a later addSubTag can
     * fill. Calling equals on the argument lets null slots be compared without error.
     */
    public Log removeSubTag(String subTag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{subTag}, this, changeQuickRedirect, false, 10386, new Class[]{String.class}, Log.class);
        if (proxyResult.isSupported) {
            return (Log) proxyResult.result;
        }
        if (!TextUtils.isEmpty(subTag)) {
            for (int i = 0; i < this.subTags.length; i++) {
                if (subTag.equals(this.subTags[i])) {
                    this.subTags[i] = "";
                    updateSubTags();
                    break;
                }
            }
        }
        return this;
    }

    /**
     * Resets the slots and the cache directly. It does not call updateSubTags and makes no patch
     * proxy check.
     */
    public Log removeAllSubTag() {
        for (int i = 0; i < this.subTags.length; i++) {
            this.subTags[i] = "";
            this.subTagString = "";
        }
        return this;
    }

    /**
     * d, i, w and e(String) share one pattern: the prefix from formatSubTags is passed as the
     * TagLogger's first argument and the content as the second.
     */
    public Log d(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 10387, new Class[]{String.class}, Log.class);
        if (proxyResult.isSupported) {
            return (Log) proxyResult.result;
        }
        this.log.d(formatSubTags(), content);
        return this;
    }

    public Log i(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 10388, new Class[]{String.class}, Log.class);
        if (proxyResult.isSupported) {
            return (Log) proxyResult.result;
        }
        this.log.i(formatSubTags(), content);
        return this;
    }

    public Log w(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 10389, new Class[]{String.class}, Log.class);
        if (proxyResult.isSupported) {
            return (Log) proxyResult.result;
        }
        this.log.w(formatSubTags(), content);
        return this;
    }

    /**
     * Identical to encode. The content goes through TagLogger.encodeLog and is logged at error
     * level.
     */
    public Log json(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 10390, new Class[]{String.class}, Log.class);
        if (proxyResult.isSupported) {
            return (Log) proxyResult.result;
        }
        this.log.e(formatSubTags(), this.log.encodeLog(content));
        return this;
    }

    public Log encode(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 10391, new Class[]{String.class}, Log.class);
        if (proxyResult.isSupported) {
            return (Log) proxyResult.result;
        }
        this.log.e(formatSubTags(), this.log.encodeLog(content));
        return this;
    }

    public Log e(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 10392, new Class[]{String.class}, Log.class);
        if (proxyResult.isSupported) {
            return (Log) proxyResult.result;
        }
        this.log.e(formatSubTags(), content);
        return this;
    }

    /**
     * String.format throws if the format and the arguments do not match, so the error is never
     * logged.
     */
    public Log e(String format, Object... args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{format, args}, this, changeQuickRedirect, false, 10393, new Class[]{String.class, Object[].class}, Log.class);
        if (proxyResult.isSupported) {
            return (Log) proxyResult.result;
        }
        this.log.e(formatSubTags(), String.format(format, args));
        return this;
    }

    public Log e(Throwable throwable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 10394, new Class[]{Throwable.class}, Log.class);
        if (proxyResult.isSupported) {
            return (Log) proxyResult.result;
        }
        this.log.e(formatSubTags(), throwable);
        return this;
    }

    public Log e(String msg, Throwable tr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg, tr}, this, changeQuickRedirect, false, 10395, new Class[]{String.class, Throwable.class}, Log.class);
        if (proxyResult.isSupported) {
            return (Log) proxyResult.result;
        }
        this.log.e(formatSubTags(), msg, tr);
        return this;
    }

    /**
     * A call like e("x", "y") picks this overload, because Java prefers a non-varargs match over
     * e(String, Object...). Here "x" is passed where the prefix would go, so there is no thread
     * info and no sub-tags.
     */
    public Log e(String tag, String msg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 10396, new Class[]{String.class, String.class}, Log.class);
        if (proxyResult.isSupported) {
            return (Log) proxyResult.result;
        }
        this.log.e(tag, msg);
        return this;
    }

    /**
     * The caller's tag replaces the prefix here too. Only the message is formatted.
     */
    public Log e(String tag, String format, Object... args) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, format, args}, this, changeQuickRedirect, false, 10397, new Class[]{String.class, String.class, Object[].class}, Log.class);
        if (proxyResult.isSupported) {
            return (Log) proxyResult.result;
        }
        this.log.e(tag, String.format(format, args));
        return this;
    }

    public Log e(String tag, String msg, Throwable tr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, msg, tr}, this, changeQuickRedirect, false, 10398, new Class[]{String.class, String.class, Throwable.class}, Log.class);
        if (proxyResult.isSupported) {
            return (Log) proxyResult.result;
        }
        this.log.e(tag, msg, tr);
        return this;
    }

    /**
     * For example, a thread named "worker" with id 12 and sub-tags "net;" gives "ThreadInfo
     * worker[12];net;".
     */
    private String formatSubTags() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10399, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return String.format("ThreadInfo %s[%s];%s", Thread.currentThread().getName(), Long.valueOf(Thread.currentThread().getId()), this.subTagString);
    }

    /**
     * The filter comes from getTaskCondition. A LoggerException from the task manager is printed
     * and swallowed, so callers cannot tell whether the start succeeded.
     */
    public static void startSubLogTask(String reportLoggerTag, String... subTags) {
        if (PatchProxy.proxy(new Object[]{reportLoggerTag, subTags}, null, changeQuickRedirect, true, 10400, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            LogcatTaskManager.getInstance().startTask(reportLoggerTag, getTaskCondition(reportLoggerTag), subTags);
        } catch (LoggerException e) {
            e.printStackTrace();
        }
    }

    public static void stopSubLogTask(String reportLoggerTag) {
        if (PatchProxy.proxy(new Object[]{reportLoggerTag}, null, changeQuickRedirect, true, 10401, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // An empty sub-tag array is passed on stop, and any LoggerException is printed and
            // swallowed.
            LogcatTaskManager.getInstance().stopTask(reportLoggerTag, new String[0]);
        } catch (LoggerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns null, so startSubLogTask always hands startTask a null filter.
     */
    public static LogFilter getTaskCondition(String reportLoggerTag) {
        return null;
    }
}
