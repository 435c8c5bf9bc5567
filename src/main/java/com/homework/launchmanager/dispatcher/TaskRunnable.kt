package com.homework.launchmanager.dispatcher

import android.os.Looper
import android.os.Process
import com.homework.launchmanager.diagnostics.DispatchLogger
import com.homework.launchmanager.diagnostics.ProcessNameResolver
import com.homework.launchmanager.task.Task

class TaskRunnable(
    private val mTask: Task,
    private val listener: TaskListener? = null
) : Runnable {

    override fun run() {
        // Sets the priority of the pool thread that runs this, not of the task itself; the main
        // thread (sync tasks, the delayed tasks' idle drain) keeps its own, else it would stay at
        // the task's weight for the rest of the process.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Process.setThreadPriority(mTask.weight)
        }
        val schedulerStartTime = System.currentTimeMillis()
        // Waiting time is measured separately from run time so the log shows both.
        mTask.awaitDependencies()

        val schedulerCostTime = System.currentTimeMillis() - schedulerStartTime
        val startTime = System.currentTimeMillis()
        mTask.prepare()
        logTaskRun(startTime, schedulerCostTime)
        // Both callbacks fire only after prepare() returns; if it throws, neither is called.
        listener?.onTaskStart(mTask)
        listener?.onTaskEnd(mTask)
    }

    private fun logTaskRun(startTime: Long, schedulerCostTime: Long) {
        val costTime = System.currentTimeMillis() - startTime
        val isMain = Looper.getMainLooper() == Looper.myLooper()
        DispatchLogger.logDebug(
            "${mTask.tag} " +
                    "   run $costTime  " +
                    " isMain $isMain  " +
                    "wait $schedulerCostTime " +
                    " needWait ${mTask.isBlocking() || isMain }  " +
                    "ThreadId ${Thread.currentThread().id}  " +
                    "ThreadName ${Thread.currentThread().name}" +
                    " sCurProcessName ${ProcessNameResolver.getCachedProcessName()}"
        )
    }
}
