/*
 * Registers with the launch manager under its own name at priority 0; the Context argument is not
 * kept.
 */
package com.baidu.homework.startup.delay;

import android.content.Context;

import com.homework.launchmanager.task.PriorityTask;

/**
 * Delayed start-up task for the ad SDK, which this build does not bundle: it runs as a task and
 * sets nothing up.
 */
public class AdInitTask extends PriorityTask {
    public AdInitTask(Context context) {
        super(0, "AdInitTask");
    }
}
