/*
 * Only names itself through the constructor; its run behavior is BaseTask's default.
 */
package com.baidu.homework.startup.apm;

import com.homework.launchmanager.task.BaseTask;

/**
 * Start-up task for the NLog router, which this build does not bundle: it runs as a task and sets nothing up.
 */
public class NLogRouterTask extends BaseTask {

    public NLogRouterTask() {
        super("NLogRouterTask");
    }
}
