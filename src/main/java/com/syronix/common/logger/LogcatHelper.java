/*
 * Static shortcuts that send every message to one shared TagLogger's e method with an empty first
 * argument; json and encode both pass text through encodeLog first.
 */
package com.syronix.common.logger;

/**
 * @desc 日志工具
 */
@Deprecated
public final class LogcatHelper {
    private static TagLogger staticlog = new TagLogger("", true);

    public static void json(String log) {
        staticlog.e("", staticlog.encodeLog(log));
    }

    public static void encode(String encode) {
        staticlog.e("", staticlog.encodeLog(encode));
    }

    public static void e(String msg) {
        staticlog.e("", msg);
    }

    /**
     * String.format throws when the arguments don't fit the pattern.
     */
    public static void e(String msg, Object... args) {
        staticlog.e("", String.format(msg, args));
    }

    public static void e(Throwable e) {
        staticlog.e("", e);
    }

    public static void e(String msg, Throwable tr) {
        staticlog.e("", msg, tr);
    }

}
