/*
 * Only names itself through the constructor; its run behavior is BaseTask's default.
 */
package com.baidu.homework.startup.apm;

import com.homework.launchmanager.task.BaseTask;

/**
 * Start-up task for the Sentry crash SDK, which this build does not bundle: it runs as a task and sets nothing up.
 */
public class SentryInitTask extends BaseTask {

    public SentryInitTask() {
        super("SentryInitTask");
    }
}
