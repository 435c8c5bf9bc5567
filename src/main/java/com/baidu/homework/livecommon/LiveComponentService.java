package com.baidu.homework.livecommon;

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
 * loop).
 */
public class LiveComponentService implements ComponentService {

    @Override
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
        LogConfig logConfig = new LogConfig();
        logConfig.output = new LiveLogUploader();
        logConfig.uidProvider = () -> LiveCommonManager.getInstance().getUserId();
        LogcatTaskManager.getInstance().setLogConfig(logConfig);
    }

    @Override
    public void start() {
        LogReportScheduler.getInstance().initLogConfig();
    }
}
