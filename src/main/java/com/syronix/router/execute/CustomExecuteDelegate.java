/*
 * Keeps at most one task running. execute and resume post scheduleNext to the serial executor,
 * which pulls the next item from the subclass's queue and hands it to the task executor. When that
 * task ends, even by throwing, scheduleNext(true) clears running and pulls again. Tasks therefore
 * chain until the queue empties or the delegate is paused.
 */
package com.syronix.router.execute;

import com.syronix.executor.SerialTaskExecutor;
import com.syronix.executor.DelegatingTaskExecutor;

/**
 * Queues tasks and runs them one after another on the task executor; the subclass decides the
 * order (priority or stack). The queue is read on the serial executor, so two tasks never start
 * at once. While paused, tasks wait in the queue.
 */
public abstract class CustomExecuteDelegate<N extends PriorityRunnable<N, Result>, Result> {
    private final DelegatingTaskExecutor taskExecutor;
    private final SerialTaskExecutor serialTaskExecutor;
    /**
     * volatile because pause and resume may come from any thread while serial-executor runnables
     * read it.
     */
    private volatile boolean paused;
    /**
     * Only touched inside runnables posted to the serial executor.
     */
    private boolean running;

    public CustomExecuteDelegate(DelegatingTaskExecutor taskExecutor, SerialTaskExecutor serialTaskExecutor) {
        this.taskExecutor = taskExecutor;
        this.serialTaskExecutor = serialTaskExecutor;
    }

    public abstract RunnableImpl<N> getAndRemoveItem();

    public abstract void addItem(N item);

    public abstract boolean removeItem(N item);

    public abstract boolean hasItem(N item);

    public abstract N getItem(N item);

    public void execute(N item) {
        addItem(item);
        scheduleNext(false);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        scheduleNext(false);
    }

    public boolean isPaused() {
        return paused;
    }

    private void scheduleNext(final boolean finished) {
        serialTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (finished) {
                    running = false;
                }
                // A pause stops only new starts; the running task's finish call clears running and
                // then returns here.
                if (running || paused) {
                    return;
                }
                final RunnableImpl<N> next = getAndRemoveItem();
                if (next == null) {
                    return;
                }
                running = true;
                taskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            next.run();
                        } finally {
                            // Without finally, a throwing task would leave running true and no
                            // later task would start.
                            scheduleNext(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Wraps a task for the queues: equal when the tasks are equal, and ordered by priority, highest
     * first.
     */
    public static class RunnableImpl<N extends PriorityRunnable> implements Runnable, Comparable<RunnableImpl<N>> {
        public final N mRunnable;

        public RunnableImpl(N runnable) {
            mRunnable = runnable;
        }

        @Override
        public void run() {
            mRunnable.run();
        }

        @Override
        public int compareTo(RunnableImpl<N> other) {
            // The reversed arguments put higher priority first: for priorities 5 and 1, the 5-task
            // gets compare(1, 5) = -1 and sorts earlier.
            return Integer.compare(other.mRunnable.getPriority(), mRunnable.getPriority());
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof RunnableImpl && mRunnable.equals(((RunnableImpl) obj).mRunnable);
        }

        @Override
        public int hashCode() {
            return mRunnable.hashCode();
        }
    }
}
