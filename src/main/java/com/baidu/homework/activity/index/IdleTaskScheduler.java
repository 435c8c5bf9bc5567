/*
 * Queues tasks with an integer priority and runs them later through two paths that drain the same
 * queue. addTasks wraps each task with its priority. scheduleTasks sorts the queue by ascending
 * priority, then posts two delayed jobs. After idleDelay, one job registers an idle handler on the
 * looper of the thread running it, and that handler runs one task each time the looper goes idle.
 * After pollDelay, the other job runs one task and reposts itself after repostDelay for as long as
 * tasks remain. Both paths poll the head of the same queue, and tasks added after scheduleTasks
 * are appended unsorted.
 */
package com.baidu.homework.activity.index;

import android.os.Looper;
import android.os.MessageQueue;

import com.baidu.homework.common.thread.PriorityTask;
import com.baidu.homework.common.thread.ThreadUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.LinkedList;

public class IdleTaskScheduler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Delay passed to ThreadUtils.postDelayed before the idle handler is registered; the poller
     * waits pollDelay, and repostDelay spaces its repeat runs.
     */
    private int idleDelay = 500;
    private int pollDelay = 1500;
    private int repostDelay = 50;

    /**
     * Pairs a task with its priority; the natural order is ascending, so a lower number runs
     * earlier.
     */
    public static class PrioritizedTask extends PriorityTask implements Comparable {
        public static ChangeQuickRedirect changeQuickRedirect;
        PriorityTask task;
        int priority;

        public int compareTo(Object other) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 375, new Class[]{Object.class}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Throws ClassCastException if other is not a PrioritizedTask.
            return comparePriority((PrioritizedTask) other);
        }

        public PrioritizedTask(int priority, PriorityTask task) {
            this.priority = priority;
            this.task = task;
        }

        /**
         * A wrapped null task does nothing when run.
         */
        public void work() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 374, new Class[0], Void.TYPE).isSupported) {
                return;
            } else if (this.task != null) {
                this.task.work();
            }
        }

        /**
         * Subtracts priorities: comparing priority 3 with 1 gives 2, so the priority-1 task sorts
         * first. A null argument gives 1, which sorts null after this task.
         */
        public int comparePriority(PrioritizedTask prioritizedTask) {
            if (prioritizedTask == null) {
                return 1;
            }
            return this.priority - prioritizedTask.priority;
        }
    }

    private LinkedList<PrioritizedTask> taskQueue = new LinkedList<>();

    /**
     * Every task in one call gets the same priority and is appended in argument order; a null
     * array adds nothing.
     */
    public void addTasks(int priority, PriorityTask... taskArr) {
        if (PatchProxy.proxy(new Object[]{new Integer(priority), taskArr}, this, changeQuickRedirect, false, 368, new Class[]{Integer.TYPE, PriorityTask[].class}, Void.TYPE).isSupported) {
            return;
        } else if (taskArr != null) {
            for (PriorityTask task : taskArr) {
                this.taskQueue.add(new PrioritizedTask(priority, task));
            }
        }
    }

    public void scheduleTasks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Collections.sort is stable, so tasks with equal priority keep their insertion order,
        // e.g. two priority-0 tasks still run in the order they were added.
        Collections.sort(this.taskQueue);
        ThreadUtils.postDelayed(new PriorityTask() {
                                     public static ChangeQuickRedirect changeQuickRedirect;

                                     public void work() {
                                         if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 371, new Class[0], Void.TYPE).isSupported) {
                                             return;
                                         } else {
                                             // Runs one queued task each time the main looper goes idle
                                             Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                                                 public static ChangeQuickRedirect changeQuickRedirect;

                                                 // Returning true keeps the handler registered for
                                                 // the next idle pass; returning false once the queue
                                                 // is empty unregisters it.
                                                 public boolean queueIdle() {
                                                     PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 372, new Class[0], Boolean.TYPE);
                                                     if (result.isSupported) {
                                                         return (Boolean) result.result;
                                                     }
                                                     PrioritizedTask pTask = IdleTaskScheduler.this.taskQueue.poll();
                                                     if (pTask == null) {
                                                         return false;
                                                     }
                                                     pTask.work();
                                                     return true;
                                                 }
                                             });
                                         }
                                     }
                                 }
                , this.idleDelay);
        ThreadUtils.postDelayed(new PriorityTask() {
                                     public static ChangeQuickRedirect changeQuickRedirect;

                                     public void work() {
                                         if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 373, new Class[0], Void.TYPE).isSupported) {
                                             return;
                                         }
                                         // Reposts only after running a task and only if more
                                         // remain; when it finds the queue already empty it stops
                                         // without reposting.
                                         PrioritizedTask pTask = IdleTaskScheduler.this.taskQueue.poll();
                                         if (pTask != null) {
                                             pTask.work();
                                             if (!IdleTaskScheduler.this.taskQueue.isEmpty()) {
                                                 ThreadUtils.postDelayed(this, IdleTaskScheduler.this.repostDelay);
                                             }
                                         }
                                     }
                                 }
                , this.pollDelay);
    }
}
