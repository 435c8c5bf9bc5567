/*
 * A ThreadPoolExecutor with a type of its own that adds no behaviour, so threads, queueing and
 * rejection follow whatever the caller passes in.
 */
package com.baidu.homework.common.net.okhttp;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The thread pool that runs the shared OkHttp client's calls (OkHttpClientProvider).
 */
public class DispatcherExecutor extends ThreadPoolExecutor {
    public DispatcherExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                              BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        // Every argument is passed through unchanged.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }
}
