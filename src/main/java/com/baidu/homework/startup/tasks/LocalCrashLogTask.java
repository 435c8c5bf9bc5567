/*
 * A startup task that, only in QA or debug builds, puts a crash logger in front of the existing
 * default uncaught-exception handler. On a crash it appends a timestamped stack trace to a log
 * file in external storage and passes the throwable to LogReportEntrance. It then calls the
 * previous handler, so earlier-installed handling still sees the crash. The file name carries
 * "main" for the main process and the process id for any other process.
 */
package com.baidu.homework.startup.tasks;

import android.content.Context;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.utils.AppInfoUtils;
import com.baidu.homework.livecommon.logreport.LogReportEntrance;
import com.homework.launchmanager.task.Task;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LocalCrashLogTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LocalCrashLogTask() {
        super("LocalCrashLogTask");
    }

    @Override
    public void prepare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5988, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Log.v("DispatcherLog", "LocalCrashLogTask run start");
        installCrashLogger(BaseApplication.getApplication());
        Log.v("DispatcherLog", "LocalCrashLogTask run end");
    }

    public void installCrashLogger(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5989, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // In other builds nothing is installed, and the default handler is left unchanged.
        if (BaseApplication.isQaOrDebug()) {
            // The current handler is captured before it is replaced so the new one can delegate to
            // it. It may be null, hence the checks below.
            final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            String processName = AppInfoUtils.getProcessName(context);
            // The process counts as the main one only when its name equals the package name; for
            // example, "pkg:remote" differs from "pkg".
            final boolean isMainProcess = context.getPackageName().equals(processName);
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    PrintWriter printWriter;
                    if (PatchProxy.proxy(new Object[]{thread, throwable}, this, changeQuickRedirect, false, 5990, new Class[]{Thread.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The trace goes to standard error first, so it is visible even if writing the
                    // file fails.
                    throwable.printStackTrace();
                    FileOutputStream fileOutputStream = null;
                    try {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss", Locale.CHINA);
                        StringBuilder sb = new StringBuilder();
                        sb.append("homework_crash_");
                        // Example: a crash in a secondary process with pid 4321 writes to
                        // homework_crash_4321.log. The main process always uses
                        // homework_crash_main.log, so all of its crashes collect in one file.
                        sb.append(isMainProcess ? "main" : Integer.valueOf(Process.myPid()));
                        sb.append(".log");
                        File file = new File(Environment.getExternalStorageDirectory(), sb.toString());
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // Append mode keeps earlier crash entries. Each new entry begins with a
                        // separator line and the crash time.
                        FileOutputStream outputStream = new FileOutputStream(file, true);
                        try {
                            printWriter = new PrintWriter(outputStream);
                            printWriter.println("\n============================================================\n");
                            printWriter.println(simpleDateFormat.format(new Date()));
                            throwable.printStackTrace(printWriter);
                            printWriter.flush();
                            // Reporting happens after the trace is flushed to the file, so the
                            // local record exists even if reporting throws.
                            LogReportEntrance.onUncaughtException(thread, throwable);
                            try {
                                outputStream.close();
                            } catch (Exception e) {
                            }
                        } catch (Exception e2) {
                            // If writing or reporting throws an Exception, the stream is closed
                            // and control falls through to the delegation below, so the previous
                            // handler still runs.
                            fileOutputStream = outputStream;
                            try {
                                fileOutputStream.close();
                            } catch (Exception e) {
                            }
                        } catch (Throwable th2) {
                            // A Throwable that is not an Exception closes the stream and is
                            // rethrown, which skips the delegation.
                            fileOutputStream = outputStream;
                            try {
                                fileOutputStream.close();
                            } catch (Exception e3) {
                            }
                            throw th2;
                        }
                        // On the normal path the crash is handed to the previous handler after it
                        // has been logged.
                        if (defaultUncaughtExceptionHandler != null) {
                            defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
                        }
                    } catch (Exception e4) {
                        // Reached mainly when creating or opening the file throws. The stream is
                        // closed only if one was assigned, and the previous handler is still
                        // called so the crash is passed on.
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (Exception e5) {
                            }
                        }
                        if (defaultUncaughtExceptionHandler != null) {
                            defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
                        }
                    } catch (Throwable th3) {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (Exception e6) {
                            }
                        }
                        // A Throwable that is not an Exception is rethrown after the close
                        // attempt, and the previous handler is not called.
                        throw th3;
                    }
                }
            });
        }
    }
}
