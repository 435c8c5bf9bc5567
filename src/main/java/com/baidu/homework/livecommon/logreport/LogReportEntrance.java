/*
 * Holds the hooks the app calls on lifecycle events and crashes. onUncaughtException and onStop
 * force an upload from every registered reporter and then stop or restart the scheduler's loop;
 * onAppForeground and onStart do nothing.
 */
package com.baidu.homework.livecommon.logreport;

import com.baidu.homework.livecommon.log.LogcatHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LogReportEntrance {

    public static void onAppForeground(boolean javaPoll) {

    }

    public static void onUncaughtException(final Thread t, final Throwable e) {
        if (PatchProxy.proxy(new Object[]{t, e}, null, changeQuickRedirect, true, 7210, new Class[]{Thread.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // release runs only after the uploads here, so each upload still sees the reporter's
        // current in-flight flag and is skipped while a send is pending.
        for (LogReportUtils client : LogReportRegistry.getReporters()) {
            client.cancelUpload();
            client.uploadLog("log_exception_caught");
        }
        LogReportScheduler.getInstance().release();
    }

    public static void onStart() {
        // nothing to do

    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void onStop(final boolean isAppInForground) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAppInForground ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 7209, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogcatHelper.logError("logreport LogReportEntrance onStop isAppInForground " + isAppInForground);
        // Releasing first clears each reporter's in-flight flag, so the forced upload below can
        // start a send; restart then posts the loop again.
        LogReportScheduler.getInstance().release();
        for (LogReportUtils client : LogReportRegistry.getReporters()) {
            client.cancelUpload();
            client.uploadLog("log_exception_stop");
        }
        LogReportScheduler.getInstance().restart();
    }

}
