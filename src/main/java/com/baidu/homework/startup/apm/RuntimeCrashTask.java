/*
 * Puts a recording step in front of the default uncaught-exception handler that is set when
 * prepare runs. execute is a direct entry point that only calls prepare. The step passes 1 and the
 * full stack text to RlogReporter.
 */
package com.baidu.homework.startup.apm;

import android.util.Log;

import com.baidu.homework.base.RlogReporter;
import com.homework.launchmanager.task.Task;

/**
 * Records each uncaught crash with RlogReporter, which keeps it in the app's files until the next
 * start's SdkInitTask sends it; the handler that was in place before still runs afterwards.
 * BaseApplication runs this task at once, before the queued start-up tasks.
 */
public class RuntimeCrashTask extends Task {

    public RuntimeCrashTask() {
        super("RuntimeCrashTask");
    }

    public void execute() {
        prepare();
    }

    @Override
    public void prepare() {
        // Read before it is replaced, so the chain keeps the earlier handler; each call to prepare
        // adds one more link.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                RlogReporter.reportError(1, Log.getStackTraceString(throwable));
            } catch (Throwable ignored) {
                // recording must never hide the crash itself
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
