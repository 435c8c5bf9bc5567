package com.homework.launchmanager.dispatcher

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.MessageQueue
import com.homework.launchmanager.diagnostics.DispatchLogger
import com.homework.launchmanager.task.PriorityTask
import java.util.LinkedList

/**
 * Two drains share mDelayTasks: an idle handler and a fixed-interval runner. Both run on the main
 * looper, so they never poll concurrently.
 */
open class DelayTaskScheduler(
    private val idleDelay: Int,
    private val maxStartDelay: Int,
    private val taskInterval: Int,
    val context: Context
) {
    val mDelayTasks: LinkedList<PriorityTask> = LinkedList()
    private lateinit var mMainHandler: Handler

    // Runs one delayed task each time the main queue goes idle, while tasks remain
    private val idleHandler = MessageQueue.IdleHandler {
        // If the Activity is finishing, no task is taken and the handler is removed.
        if (mDelayTasks.size > 0) {
            if (!(context is Activity && context.isFinishing)) {
                val task = mDelayTasks.poll()
                TaskRunnable(task).run()
            }
        }
        // Returning true keeps this idle handler registered; false removes it once the list is
        // empty or the Activity is finishing.
        !mDelayTasks.isEmpty() && !(context is Activity && context.isFinishing)
    }

    fun addTask(task: PriorityTask): DelayTaskScheduler {
        mDelayTasks.add(task)
        return this
    }

    fun start() {
        // Sorting uses PriorityTask's natural order. Tasks added after start() are appended
        // unsorted.
        mDelayTasks.sort()
        mMainHandler = Handler(Looper.getMainLooper())
        mMainHandler.postDelayed({
            // This runs on the main thread, so myQueue() is the main queue.
            Looper.myQueue().addIdleHandler(idleHandler)
        }, idleDelay.toLong())

        // Runs even if the queue never goes idle, so tasks still start after maxStartDelay.
        mMainHandler.postDelayed(DelayTaskRunner(mMainHandler, this), maxStartDelay.toLong())
    }

    private class DelayTaskRunner(
        private val handler: Handler,
        private val scheduler: DelayTaskScheduler
    ) : Runnable {

        override fun run() {
            val context = scheduler.context
            // Returns without rescheduling, so this runner stops for good once the Activity
            // finishes.
            if (context is Activity && context.isFinishing) {
                return
            }

            // poll() returns null on an empty list, for example when the idle handler already took
            // the last task.
            val task = scheduler.mDelayTasks.poll()
            if (task != null) {
                val time = System.currentTimeMillis()
                task.prepare()
                scheduler.logDelayTask(task, time)

                // Keep draining the list at a fixed interval
                if (!scheduler.mDelayTasks.isEmpty()) {
                    handler.postDelayed(this, scheduler.taskInterval.toLong())
                }
            }
        }
    }

    private fun logDelayTask(task: PriorityTask, time: Long) {
        val costTime = System.currentTimeMillis() - time
        val isMain = Looper.getMainLooper() == Looper.myLooper()

        DispatchLogger.logDebug(
            "${task.tag}    DelayTaskrun $costTime" +
                    "  isMain $isMain" +
                    "  wait expectTime ${task.latch}" +
                    "  needWait ${task.isBlocking() || isMain}" +
                    ", size = ${mDelayTasks.size}" +
                    ",maxStartDelay= $maxStartDelay"
        )
    }
}
