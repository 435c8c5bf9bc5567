/*
 * Startup task tagged "FlutterTask" with base priority 0 whose prepare step initializes the
 * Flutter runtime with the BaseApplication application object.
 */
package com.baidu.homework.apm;

import com.baidu.homework.base.BaseApplication;
import com.homework.launchmanager.task.BaseTask;
import com.syronix.projectc.flutter.FlutterInitializer;

public class FlutterInitTask extends BaseTask {
    public FlutterInitTask() {
        setTag("FlutterTask");
    }

    @Override
    public int getBasePriority() {
        return 0;
    }

    @Override
    public void prepare() {
        FlutterInitializer.initialize(BaseApplication.getApplication());
    }
}
