/*
 * Passes the context to AppInfoUtils.getProcessName and returns its answer unchanged.
 */
package com.baidu.homework.common.utils;

import android.content.Context;

/** The current process's name, as {@link AppInfoUtils#getProcessName}. */
public class ProcessUtils {
    public static String getProcessName(Context context) {
        return AppInfoUtils.getProcessName(context);
    }
}
