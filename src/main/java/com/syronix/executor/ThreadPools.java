/*
 * Holds the process-wide executors as static singletons, created when the class initializes: a
 * background pool sized to the CPU count (at least two threads) and a main-thread executor, each
 * behind a DelegatingTaskExecutor. Serial queues and further named pools are built on demand from
 * the same types. Every serial queue shares the background pool's threads.
 */
package com.syronix.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared executors: a background pool, the main thread, and named pools on demand.
 */
public class ThreadPools {

    /**
     * With 1 core, max gives 2 threads; with 8 cores, 8.
     */
    private static final DelegatingTaskExecutor background = createPool("background",
            Math.max(2, Runtime.getRuntime().availableProcessors()));
    private static final DelegatingTaskExecutor ui = new DelegatingTaskExecutor(new MainLooperExecutor());

    private ThreadPools() {
    }

    /**
     * The same object as getBackgroundExecutor returns, typed as the delegating executor.
     */
    public static DelegatingTaskExecutor getInstance() {
        return background;
    }

    public static Executor getBackgroundExecutor() {
        return background;
    }

    public static DelegatingTaskExecutor uiTaskExecutor() {
        return ui;
    }

    /**
     * A new serial queue over the background pool.
     */
    public static SerialTaskExecutor serialTaskExecutor() {
        // Each call returns a separate queue, so commands are ordered only within one queue.
        return new SerialTaskExecutor(background);
    }

    /**
     * A new pool of up to size daemon threads named name-1, name-2, ...
     */
    public static DelegatingTaskExecutor createPool(final String name, int size) {
        ThreadFactory factory = new ThreadFactory() {
            // A counter per factory, so thread names restart at 1 in every pool.
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                // Daemon threads do not keep the JVM alive on their own.
                thread.setDaemon(true);
                return thread;
            }
        };
        return new DelegatingTaskExecutor(new ScheduledTaskExecutor(new ScheduledPool(size, factory)));
    }
}
