/*
 * Only gives its name to the launch manager through the constructor; everything it does when run
 * comes from BaseTask.
 */
package com.baidu.homework.startup.apm;

import com.homework.launchmanager.task.BaseTask;

/**
 * Start-up task for the crash SDK, which this build does not bundle (Bugly starts in
 * BaseApplication's own crash report step): it runs as a task and sets nothing up.
 */
public class CrashSdkInitTask extends BaseTask {

    public CrashSdkInitTask() {
        super("CrashSdkInitTask");
    }
}
