package com.baidu.homework.livecommon;

import android.app.Application;

import com.baidu.homework.livecommon.lifecycle.ActivityTracker;
import com.baidu.homework.livecommon.logreport.LogReportScheduler;
import com.syronix.spi.service.component.ComponentService;

/**
 * The live components that LiveCommonManager.init sets up in every process (the activity
 * tracker) and starts in the main one (the log report loop).
 */
public class LiveComponentService implements ComponentService {

    @Override
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    @Override
    public void start() {
        LogReportScheduler.getInstance().initLogConfig();
    }
}
