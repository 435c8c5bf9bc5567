/*
 * Holds one shared ThreadPoolExecutor whose core and maximum sizes are equal, so surplus tasks
 * wait in an unbounded deque instead of adding threads. Rejected tasks are handed to a newly
 * created cached thread pool, and idle core threads end after 5 seconds.
 */
package com.homework.launchmanager.dispatch

import java.util.concurrent.BlockingDeque
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 任务调度共用的线程池。
 *
 * 说明：
 * - 优先使用核心线程，超过核心线程后进入队列；队列吃满后再拓展非核心线程；
 *   如果仍无法处理，则进入拒绝策略
 * - 当前配置为“核心线程数 == 最大线程数”，语义上更接近固定并发池，
 *   任务较多时会优先排队而不是快速拉起更多线程
 *
 */

object TaskExecutor {

    private val workQueue: BlockingDeque<Runnable> = LinkedBlockingDeque<Runnable>()

    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()

    // 最少 2 个，最多 5 个。
    private val CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 5))
    /**
     * With 8 CPUs the core size is min(7, 5) = 5; with 2 CPUs it is min(1, 5) = 1, raised to 2.
     * Reusing it as the maximum keeps the pool at that size.
     */
    private val MAX_POOL_SIZE = CORE_POOL_SIZE
    private val threadFactory = TaskThreadFactory()
    private val rejectedHandler = CachedRejectionHandler
    private var executor: ThreadPoolExecutor
    private var cachedExecutor: ExecutorService

    fun getExecutor(): ThreadPoolExecutor {
        return executor
    }

    // 被拒绝的任务改由新建的缓存线程池执行
    private object CachedRejectionHandler : RejectedExecutionHandler {
        override fun rejectedExecution(runnable: Runnable?, executor: ThreadPoolExecutor?) {
            Executors.newCachedThreadPool()
                .execute(runnable)
        }
    }

    init {
        this.executor = ThreadPoolExecutor(
            this.MAX_POOL_SIZE,
            this.MAX_POOL_SIZE,
            5,
            TimeUnit.SECONDS,
            this.workQueue,
            this.threadFactory,
            this.rejectedHandler
        )
        this.cachedExecutor = Executors.newCachedThreadPool(this.threadFactory)
        // Valid only because keep-alive is non-zero; it lets even core threads exit when idle.
        this.executor.allowCoreThreadTimeOut(true)
    }
}
