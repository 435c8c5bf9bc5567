/*
 * Thin static pass-throughs: flushing goes to the LogcatTaskManager singleton, and the directory
 * path comes from LogFileHelper.
 */
package com.syronix.common.logger.util;

import android.content.Context;

import com.syronix.common.logger.logcat.LogcatTaskManager;
import com.syronix.common.logger.storage.LogFileHelper;

import java.io.File;

/**
 * Entry to the file log: writes out what the running log sessions buffer, and names the
 * directory that they write to.
 */
public class LogManager {

    public static void flush(Context context) {
        // Delegates to the singleton, so every running session in the process is flushed, whatever
        // context is passed.
        LogcatTaskManager.getInstance().flush();
    }

    public static File getLogDir(Context context) {
        // Returns a new File on each call. The directory is not created here.
        return new File(LogFileHelper.getLogDirectory(context));
    }
}
