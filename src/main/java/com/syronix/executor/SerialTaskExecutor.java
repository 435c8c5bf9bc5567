/*
 * Queues commands and hands them to the wrapped pool one at a time, each wrapped so that its end
 * starts the next. execute and scheduleNext share the queue and active under the object's lock.
 */
package com.syronix.executor;

import java.util.ArrayDeque;

/**
 * Runs commands one at a time, in the order they were given, on the executor it wraps.
 */
public class SerialTaskExecutor extends DelegatingTaskExecutor {

    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    /**
     * The wrapped command now on the delegate, or null when nothing is running.
     */
    private Runnable active;

    SerialTaskExecutor(BaseTaskExecutor delegate) {
        super(delegate);
    }

    @Override
    public synchronized void execute(final Runnable command) {
        tasks.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    command.run();
                } finally {
                    // In finally, so a command that throws still starts the next one; otherwise
                    // the queue would stall.
                    scheduleNext();
                }
            }
        });
        // Starts the chain only when idle: after execute(A) and execute(B), A runs at once and B
        // waits until A's finally polls it.
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            super.execute(active);
        }
    }
}
