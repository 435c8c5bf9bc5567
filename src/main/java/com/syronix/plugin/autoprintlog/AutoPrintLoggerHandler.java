/*
 * Holds the log sink that ResultPrinter writes through. The base log discards its message;
 * DEFAULT_IMPL sends to a TagLogger named "autoprintlog" through its w method, and
 * DEFAUL_SYSTEMT_IMPL sends to android.util.Log at info level. CUSTOM_IMPL is the sink in use and
 * starts as DEFAULT_IMPL. ResultPrinter reads it on every call, so installLogImpl affects every
 * later print.
 */
package com.syronix.plugin.autoprintlog;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.TagLogger;

public class AutoPrintLoggerHandler {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static AutoPrintLoggerHandler DEFAULT_IMPL = new AutoPrintLoggerHandler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        final TagLogger logCollector = new TagLogger("autoprintlog", true);

        @Override
        public void log(String tag, String msg) {
            if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 14242, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            logCollector.w(tag, msg);
        }
    };
    public static AutoPrintLoggerHandler DEFAUL_SYSTEMT_IMPL = new AutoPrintLoggerHandler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void log(String tag, String msg) {
            if (PatchProxy.proxy(new Object[]{tag, msg}, this, changeQuickRedirect, false, 14243, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            Log.i(tag, msg);
        }
    };
    public static AutoPrintLoggerHandler CUSTOM_IMPL = DEFAULT_IMPL;

    /**
     * 自定义AutoP的日志实现方式
     */
    public static void installLogImpl(AutoPrintLoggerHandler impl) {
        // A null impl is stored as is, and the next ResultPrinter call then throws
        // NullPointerException.
        CUSTOM_IMPL = impl;
    }

    public void log(String tag, String msg) {

    }
}
