/*
 * Registers under its own name at priority 0; what it does when run is PriorityTask's default.
 */
package com.baidu.homework.startup.delay;

import com.homework.launchmanager.task.PriorityTask;

/**
 * Delayed start-up task with no work of its own: it runs in the delayed queue and sets nothing
 * up.
 */
public class ClientSamplingTask extends PriorityTask {

    public ClientSamplingTask() {
        super(0, "ClientSamplingTask");
    }
}
