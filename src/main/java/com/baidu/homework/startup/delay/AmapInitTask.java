/*
 * Registers under its own name at priority 0; what it does when run is PriorityTask's default.
 */
package com.baidu.homework.startup.delay;

import com.homework.launchmanager.task.PriorityTask;

/**
 * Delayed start-up task for the Amap location SDK, which this build does not bundle: it runs as a task and sets
 * nothing up.
 */
public class AmapInitTask extends PriorityTask {

    public AmapInitTask() {
        super(0, "AmapInitTask");
    }
}
