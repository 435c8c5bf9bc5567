/*
 * Runs launch tasks in dependency order as a process-wide singleton. start() sorts a snapshot of
 * the added tasks, releases dependencies that are absent from it, sizes a latch to the blocking
 * async tasks, runs sync tasks inline and hands async ones to each task's executor, then waits on
 * the latch. onTaskEnd releases the tasks that depend on the finished one, counts the latch down
 * for blocking ones and removes the finished task.
 */
package com.homework.launchmanager.dispatcher

import android.content.Context
import com.homework.launchmanager.diagnostics.DispatchLogger
import com.homework.launchmanager.diagnostics.ProcessNameResolver
import com.homework.launchmanager.task.Task
import java.util.concurrent.CountDownLatch

/**
 * 启动任务调度: 按依赖与优先级排序, 同步任务在调用线程执行, 异步任务交给任务的线程池;
 * 一个任务结束后释放依赖它的任务, start() 等待阻塞型异步任务结束后返回
 */
class TaskListener private constructor() {

    /**
     * Every access here locks this list, since tasks end on pool threads while start() may still
     * read it.
     */
    private val tasks = ArrayList<Task>()
    private var blockingLatch: CountDownLatch? = null

    @Volatile
    private var context: Context? = null

    /**
     * init 的时间, 作为启动起点
     */
    @Volatile
    var startTime: Long = 0L
        private set

    /**
     * init 之后为 true
     */
    val isEnabled: Boolean
        get() = context != null

    fun addTask(task: Task): TaskListener {
        synchronized(tasks) {
            tasks.add(task)
        }
        return this
    }

    fun start() {
        val sorted = synchronized(tasks) { sort(tasks) }
        // Dependencies are matched by class, so the check is against the classes present, not the
        // instances.
        val present = sorted.map { it.javaClass }.toSet()
        for (task in sorted) {
            // 依赖不在本次任务列表中时不必等待
            task.dependencies()?.forEach { if (it !in present) task.release() }
        }
        val blocking = sorted.filter { it.isAsync && it.isBlocking() }
        // Created before any task runs, so a blocking task that ends early still counts this latch
        // down; e.g. three blocking async tasks make start() wait for three onTaskEnd calls.
        blockingLatch = CountDownLatch(blocking.size)
        for (task in sorted) {
            if (task.isAsync) {
                task.getExecutor().execute(TaskRunnable(task, this))
            } else {
                // Sync tasks run in place, so start() does not reach the next task until this one
                // returns.
                TaskRunnable(task, this).run()
            }
        }
        try {
            // An interrupt only logs, so start() can then return before the blocking tasks end.
            blockingLatch?.await()
        } catch (e: InterruptedException) {
            DispatchLogger.logError("await blocking tasks interrupted")
        }
    }

    fun onTaskStart(task: Task) {
        DispatchLogger.logDebug("${task.tag} start")
    }

    fun onTaskEnd(task: Task) {
        // A copy is scanned so release() runs without holding the list lock.
        val dependents = synchronized(tasks) { tasks.toList() }
        for (other in dependents) {
            // Each dependent is released once per finished dependency, matched by class.
            if (other.dependencies()?.contains(task.javaClass) == true) {
                other.release()
            }
        }
        if (task.isAsync && task.isBlocking()) {
            blockingLatch?.countDown()
        }
        synchronized(tasks) {
            tasks.remove(task)
        }
    }

    companion object {
        private val INSTANCE = TaskListener()

        fun init(context: Context) {
            // Keeps the application Context when there is one, so the singleton does not hold an
            // Activity.
            INSTANCE.context = context.applicationContext ?: context
            INSTANCE.startTime = System.currentTimeMillis()
        }

        fun getInstance(): TaskListener = INSTANCE

        fun isMainProcess(): Boolean {
            val context = INSTANCE.context ?: return false
            return ProcessNameResolver.isMainProcess(context)
        }

        /**
         * 依赖在前; 其余按 basePriority 升序, 同优先级保持加入顺序
         */
        internal fun sort(tasks: List<Task>): List<Task> {
            // sortedBy is stable, so equal basePriority values keep insertion order, and
            // firstOrNull below prefers the lowest value among ready tasks.
            val pending = tasks.sortedBy { it.basePriority }.toMutableList()
            val result = ArrayList<Task>(pending.size)
            val done = HashSet<Class<*>>()
            while (pending.isNotEmpty()) {
                // A task is ready when each dependency is done or absent from pending; if none is
                // ready, as in a cycle, the first pending task is taken so the loop always ends.
                // E.g. B (priority 1) depending on A (priority 2) gives A, then B.
                val next = pending.firstOrNull { task ->
                    task.dependencies().orEmpty().all { dep -> dep in done || pending.none { it.javaClass == dep } }
                } ?: pending.first()
                pending.remove(next)
                result.add(next)
                done.add(next.javaClass)
            }
            return result
        }
    }
}
