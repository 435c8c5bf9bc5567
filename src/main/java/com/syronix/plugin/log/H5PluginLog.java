/*
 * Static logging facade that writes debug and error messages under one fixed tag through a shared
 * logger created lazily. It drops empty messages and swallows any exception the logger throws.
 */
package com.syronix.plugin.log;

import android.text.TextUtils;

import com.syronix.common.logger.TagLogger;

public class H5PluginLog {
    /**
     * Created by init on the first d or e call, then reused by both.
     */
    private static TagLogger logger;
    private static final String LOG_TAG = "LiveH5Plugin";

    private static void init() {
        if (logger == null) {
            logger = new TagLogger(LOG_TAG, true);
        }
    }

    public static void d(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        init();
        if (logger != null) {
            try {
                logger.d(LOG_TAG, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void e(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        init();
        if (logger != null) {
            try {
                logger.e(LOG_TAG, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
