/*
 * Writes the device library's log lines at warning level through one shared Logger.
 */
package com.baidu.device;

import android.util.Log;

/**
 * 设备信息库的日志
 */
public class DeviceLog {

    public static class Logger {
        private static final Logger INSTANCE = new Logger();

        public static Logger getInstance() {
            return INSTANCE;
        }

        public void log(String msg) {
            // String.valueOf turns a null message, such as one from an exception without a
            // message, into the text "null".
            Log.w("DeviceLog", String.valueOf(msg));
        }
    }
}
