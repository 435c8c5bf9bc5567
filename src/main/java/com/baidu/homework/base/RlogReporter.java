/*
 * Stores crash warnings in a local file and later replays them, and sends usage and performance
 * events through EventDispatcher. reportError turns an AppErrorEvent into JSON and appends it,
 * XOR-coded, as one line of "<appTag>.crash" in the app's files directory. sendSavedCrashes
 * decodes the whole file, splits it into lines and parses each line back into an event. It marks
 * each event on-time or overtime, dispatches it, and then deletes the file. reportPerformance
 * gathers memory and disk figures on a ThreadUtils task and sends two events. Both crash methods
 * build the same file path, so the name must stay identical in each.
 */
package com.baidu.homework.base;

import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.common.thread.PriorityTask;
import com.baidu.homework.common.thread.ThreadUtils;
import com.baidu.homework.common.utils.AppInfoUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.StreamUtils;
import com.baidu.homework.common.utils.SystemInfoUtils;
import com.syronix.common.logger.TagLogger;
import com.syronix.rlog.logger.AppDotEvent;
import com.syronix.rlog.logger.AppErrorEvent;
import com.syronix.rlog.logger.AppPerformanceEvent;
import com.syronix.rlog.logger.EventDispatcher;
import com.syronix.rlog.storage.FileHelper;
import com.syronix.rlog.util.ByteXorCodec;
import com.dradenor.gson.GsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RlogReporter {
    public static final TagLogger logger = new TagLogger("RlogHelper", true);
    public static void reportError(int errorCode, String errorReason) {
        // Seconds since application start, using integer division, so 125,400 ms elapsed gives
        // 125. This assumes application_onCreate was taken from elapsedRealtime too.
        long crashTime = (SystemClock.elapsedRealtime() - BaseApplication.application_onCreate) / 1000;
        AppErrorEvent event = new AppErrorEvent("AppCrash_Warning", errorCode);
        // Wall-clock time is stored so sendSavedCrashes can compare it with currentTimeMillis for
        // its age check.
        event.setTime(System.currentTimeMillis());
        event.setErrorReason(errorReason);
        event.setExt1(String.valueOf(crashTime));
        // The boolean from saveCrashLog is ignored, so a failed write is only printed.
        saveCrashLog(GsonUtils.toJson(event));
    }

    private static boolean saveCrashLog(String json) {
        // The file name is the app tag plus ".crash" and must match the path built in
        // sendSavedCrashes.
        File file = new File(BaseApplication.getApplication().getFilesDir(), AppInfoUtils.getAppTag(BaseApplication.getApplication()) + ".crash");
        FileOutputStream outputStream = null;
        try {
            // Opened in append mode so that records not yet sent survive a second crash report.
            outputStream = new FileOutputStream(file, true);

            // A newline goes before the record only when the file already has content, so the
            // first line carries no leading separator. The split on "\n" in sendSavedCrashes
            // depends on this.
            outputStream.write(ByteXorCodec.xorBytes((file.length() > 0 ? "\n" +
                    json : json).getBytes()));
            outputStream.flush();
            return true;
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            // Runs on success and on failure, so the stream is closed on every path.
            StreamUtils.closeQuietly(outputStream);
        }
        return false;
    }

    public static void sendSavedCrashes() {
        File file = new File(BaseApplication.getApplication().getFilesDir(), AppInfoUtils.getAppTag(BaseApplication.getApplication()) + ".crash");
        // Records are written XOR-coded (saveCrashLog), so the bytes are decoded before splitting.
        byte[] saved = FileUtils.readFile(file);
        // If readFile gives null, loc stays null and no events are sent, but the file is still
        // deleted at the end.
        String loc = saved == null ? null : new String(ByteXorCodec.xorBytes(saved));
        if (!TextUtils.isEmpty(loc)) {
            String[] events = loc.split("\n");
            AppErrorEvent rlogEvent = null;
            for (int ix = 0; ix < events.length; ++ix) {
                String event = events[ix];
                if (TextUtils.isEmpty(event)) {
                    continue;
                }
                // Resetting here means a line that fails to parse is skipped, rather than
                // resending the previous line's event.
                rlogEvent = null;
                try {
                    rlogEvent = GsonUtils.fromJsonSafe(event, AppErrorEvent.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (rlogEvent != null) {
                    // events saved less than 30 minutes ago are sent right away
                    boolean onTime = System.currentTimeMillis() - rlogEvent.getTime() < 1800000L;
                    if (onTime) {
                        rlogEvent.sendImmediately(true);
                        rlogEvent.setExt2(AppInfoUtils.getAppTag(BaseApplication.getApplication()) + "-ontime");
                    } else {
                        rlogEvent.setExt2(AppInfoUtils.getAppTag(BaseApplication.getApplication()) + "-overtime");
                    }
                    EventDispatcher.dispatch(rlogEvent);
                }
            }
        }

        // The file is deleted after the loop whatever the parse results were, so unreadable lines
        // are discarded and no record is replayed twice.
        if (file.exists()) {
            FileHelper.deleteFile(file.getAbsolutePath());
        }
    }

    public static void reportUsageInit() {
        AppDotEvent event = new AppDotEvent("BasePerf_UsageInit");
        // ext1 carries InitActivity's canonical class name.
        event.setExt1(InitActivity.class.getCanonicalName());
        EventDispatcher.dispatch(event);
    }

    public static void reportPerformance(final String pageName, final String pageUrl) {
        // The sampling runs as a PriorityTask through ThreadUtils, which is why pageName and
        // pageUrl are final for capture.
        ThreadUtils.execute(new PriorityTask() {
            @Override
            public void work() {
                long allocNativeHeapSize = SystemInfoUtils.getAppMemoryUsage(AppContext.getContext());
                long maxMemory = SystemInfoUtils.getAppMaxMemory(AppContext.getContext());



                AppPerformanceEvent event = new AppPerformanceEvent("AppPerf_MemoryUsage", allocNativeHeapSize);
                event.setExt1(pageName);
                event.setExt2(pageUrl);
                // T2 is the headroom left: a 512 MB maximum with 200 MB in use gives 312 MB.
                event.setT2((maxMemory - allocNativeHeapSize));
                event.setT3(maxMemory);
                event.setT4(SystemInfoUtils.getAvailableMemory(AppContext.getContext()));
                event.setT5(SystemInfoUtils.getTotalMemory(AppContext.getContext()));
                // The formatted log line is built only when AppContext.isDebug() is true, so
                // release builds skip String.format.
                if (AppContext.isDebug()) logger.d("RLog", String.format("pageName = %s " +
                                "pageUrl = %s " +
                                "appMemoryUsage = %s " +
                                "appMemoryRemain = %s " +
                                "appMomoryAll = %s " +
                                "memoryRemain = %s " +
                                "memoryAll = %s",
                        pageName,
                        pageUrl,
                        event.getT1(),
                        event.getT2(),
                        event.getT3(),
                        event.getT4(),
                        event.getT5()));
                EventDispatcher.dispatch(event);

                // The disk event puts available disk size in its main value and the total disk
                // size in T2, tagged with the same page name and URL.
                AppPerformanceEvent event1 = new AppPerformanceEvent("AppPerf_DiskUsage", SystemInfoUtils.getAvailableDiskSize());
                event1.setExt1(pageName);
                event1.setExt2(pageUrl);
                event1.setT2(SystemInfoUtils.getTotalDiskSize());
                if (AppContext.isDebug()) logger.d("RLog", String.format("pageName = %s " +
                                "pageUrl = %s " +
                                "diskRemain = %s " +
                                "diskAll = %s ",
                        pageName,
                        pageUrl,
                        event1.getT1(),
                        event1.getT2()));

                EventDispatcher.dispatch(event1);
            }
        });
    }
}
