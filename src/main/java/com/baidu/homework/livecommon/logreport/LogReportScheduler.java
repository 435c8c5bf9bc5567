/*
 * Drives a periodic upload loop on the main thread. initLogConfig posts one self-rescheduling
 * runnable per registered reporter, release cancels everything on the handler and clears each
 * reporter's in-flight flag, and restart does both in that order. The running flag makes
 * initLogConfig do nothing until release clears it, so repeated starts do not stack up duplicate
 * loops.
 */
package com.baidu.homework.livecommon.logreport;

import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.livecommon.log.LogcatHelper;
import com.baidu.homework.livecommon.util.DateFormatUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LogReportScheduler {

    private static LogReportScheduler instance;
    private Handler handler;

    private LogReportScheduler() {
        // The loop runs on the main looper, whichever thread (the crash handler's too) calls
        // getInstance first.
        handler = new Handler(Looper.getMainLooper());
    }

    public static LogReportScheduler getInstance() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7218, new Class[0], LogReportScheduler.class);
        if (proxyResult.isSupported) {
            return (LogReportScheduler) proxyResult.result;
        }
        if (instance == null) {
            instance = new LogReportScheduler();
        }
        return instance;
    }

    public static ChangeQuickRedirect changeQuickRedirect;


    public void initLogConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7219, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (running) {
            return;
        }
        running = true;
        LogcatHelper.logError("logreport LogReportEntrance.initLogConfigInfo");
        for (LogReportUtils client : LogReportRegistry.getReporters()) {
            LogConfigRunnable runner = new LogConfigRunnable(client);
            // post runs the first upload as soon as the main looper is free; later rounds come
            // from the runnable scheduling itself again.
            handler.post(runner);
        }
    }

    // 完成初始化，开始or重启，
    public void restart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7220, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogcatHelper.logError("logreport LogReportEntrance reStart\uff08\uff09");
        release();
        initLogConfig();
    }


    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7221, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogcatHelper.logError("logreport LogReportEntrance.MyLogConfigRunnable. release\uff08\uff09");
        running = false;
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, which stops
            // all reporters' loops at once.
            handler.removeCallbacksAndMessages(null);
        }
        for (LogReportUtils client : LogReportRegistry.getReporters()) {
            // Clearing the flag lets the next upload start even if the result of an earlier send
            // never came back.
            client.resetUploadState();
        }
    }

    /**
     * True while loops are posted; it is volatile because release and initLogConfig are also
     * reached from the crash hook's thread.
     */
    public volatile boolean running = false;

    public class LogConfigRunnable implements Runnable {

        private LogReportUtils reporter;
        public static ChangeQuickRedirect changeQuickRedirect;
        private int intervalMillis;

        public LogConfigRunnable(LogReportUtils reporter) {
            this.reporter = reporter;
            int configuredInterval = this.reporter.getConfig().timeoutMillis;
            // A configured 0 falls back to 180000 ms (3 minutes); any other value is used as it
            // is.
            intervalMillis = configuredInterval == 0 ? 3 * 60 * 1000 : configuredInterval;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7222, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // 获取当前的时间戳
            long currentTimeMillis = System.currentTimeMillis();
            // 格式化为指定格式的时间
            String formattedTime = DateFormatUtil.formatTime(currentTimeMillis);
            LogcatHelper.logError("logreport LogReportEntrance.MyLogConfigRunnable.run time=[" + formattedTime + "]");
            // Posting itself again after the upload keeps one loop per reporter alive until
            // release removes it from the handler.
            reporter.uploadLog("loop");
            // 按配置的间隔再次执行
            handler.postDelayed(this, intervalMillis);
        }
    }
}
