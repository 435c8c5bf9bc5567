/*
 * Two phases of setup. init wires process-wide pieces and start begins the recurring report work.
 * init registers an ActivityTracker with the application and gives LogcatTaskManager a LogConfig,
 * whose uploader is LiveLogUploader and whose uid provider asks LiveCommonManager on each call.
 */
package com.baidu.homework.livecommon;

import android.app.Activity;
import android.app.Application;

import com.baidu.homework.livecommon.lifecycle.ActivityTracker;
import com.baidu.homework.livecommon.logcollector.LiveLogUploader;
import com.baidu.homework.livecommon.logreport.LogReportScheduler;
import com.syronix.common.logger.logcat.LogConfig;
import com.syronix.common.logger.logcat.LogcatTaskManager;
import com.syronix.spi.service.component.ComponentService;

/**
 * The live components that LiveCommonManager.init sets up in every process (the activity
 * tracker, the log tasks' config with its uploader) and starts in the main one (the log report
 * loop). At the first start init runs from the privacy tip of the launcher screen, which is open
 * already: the tracker hears of it, so that its stop is paired with a start.
 */
public class LiveComponentService implements ComponentService {

    @Override
    public void init(Application application) {
        ActivityTracker tracker = new ActivityTracker();
        // A callback registered now only receives lifecycle events that happen from this point on.
        application.registerActivityLifecycleCallbacks(tracker);
        Activity open = LiveCommonManager.getTopActivity();
        if (open != null) {
            // Replayed by hand with a null saved state, as for a fresh create.
            tracker.onActivityCreated(open, null);
            tracker.onActivityStarted(open);
        }
        LogConfig logConfig = new LogConfig();
        logConfig.output = new LiveLogUploader();
        // A lambda, so the user id is read each time it is needed and follows logins that happen
        // later.
        logConfig.uidProvider = () -> LiveCommonManager.getInstance().getUserId();
        LogcatTaskManager.getInstance().setLogConfig(logConfig);
    }

    @Override
    public void start() {
        LogReportScheduler.getInstance().initLogConfig();
    }
}
