/*
 * Adapts a ScheduledExecutorService into a TaskExecutor that can tell whether the calling thread
 * is inside one of its tasks. Commands passed to execute or submit are wrapped in a
 * FlaggedRunnable. The wrapper sets a per-thread flag while the task runs and clears it
 * afterwards, and isExecuting reads that flag. Commands from execute are marked immediate and
 * those from submit are not. This matters when the service is a ScheduledPool: only immediate
 * tasks have their failures rethrown there, while submitted tasks keep failures inside the
 * returned Future.
 */
package com.syronix.executor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

public class ScheduledTaskExecutor implements TaskExecutor {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final ScheduledExecutorService executor;
    /**
     * The flag is per thread and per instance. Because FlaggedRunnable is an inner class it sets
     * this executor's flag, so a thread busy with another executor's task still reads false here.
     * Threads that never ran a task read false from initialValue.
     */
    private final ThreadLocal<Boolean> inTaskFlag = new ThreadLocal<Boolean>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Boolean initialValue() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14975, new Class[0], Object.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return defaultValue();
        }

        public Boolean defaultValue() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14974, new Class[0], Boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return false;
        }
    };

    ScheduledTaskExecutor(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        if (PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, 14961, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        executor.execute(new FlaggedRunnable(command, true));
    }

    @Override
    public boolean isExecuting() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14962, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only on a worker thread that is currently inside FlaggedRunnable.run of this
        // executor.
        return inTaskFlag.get();
    }

    @Override
    public Future<?> submit(Runnable task) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 14968, new Class[]{Runnable.class}, Future.class);
        if (result.isSupported) {
            return (Future) result.result;
        }
        return executor.submit(new FlaggedRunnable(task));
    }

    public class FlaggedRunnable implements Immediate, Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final Runnable task;
        private final boolean immediate;

        private FlaggedRunnable(Runnable task) {
            this.task = task;
            this.immediate = false;
        }

        private FlaggedRunnable(Runnable task, boolean immediate) {
            this.task = task;
            this.immediate = immediate;
        }

        @Override
        public boolean isImmediate() {
            return this.immediate;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14977, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The finally clears the flag even when the task throws, so a pooled thread does not
            // keep reading true for later, unrelated work.
            inTaskFlag.set(true);
            try {
                task.run();
            } finally {
                inTaskFlag.set(false);
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (this == obj) {
                return true;
            }
            // Equality compares the wrapped task by identity, and hashCode uses that task's hash,
            // so two wrappers of one task instance are equal and hash alike.
            return obj instanceof FlaggedRunnable && (this.task == ((FlaggedRunnable) obj).task);
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14978, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            } else {
                return task.hashCode();
            }
        }
    }
}
