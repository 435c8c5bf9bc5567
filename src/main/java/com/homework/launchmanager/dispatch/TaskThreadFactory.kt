/*
 * Names each pool thread with a shared prefix and a counter, creating it in the thread group of
 * whoever built the factory.
 */
package com.homework.launchmanager.dispatch

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * 线程工厂。
 *
 * 说明：
 * - 给线程池中的线程统一命名，便于排查和抓栈
 * - 创建出来的线程名可读性较高，排查问题会方便很多
 *
 */

internal class TaskThreadFactory : ThreadFactory {
    private val group: ThreadGroup
    private val threadNumber = AtomicInteger(1)
    private val namePrefix: String
    /**
     * Declared per instance, so every factory starts at 1 and names threads
     * TaskDispatcherPool-1-Thread-1, -2, and so on.
     */
    private val poolNumber = AtomicInteger(1)

    init {
        this.group = Thread.currentThread().threadGroup
        this.namePrefix = "TaskDispatcherPool-" + this.poolNumber.getAndIncrement() + "-Thread-"
    }

    override fun newThread(runnable: Runnable): Thread {
        // 统一命名，方便抓栈/排查
        return Thread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L)
    }
}
