/*
 * Extends BaseTaskExecutor with submit, which returns a Future for the run.
 */
package com.syronix.executor;

import java.util.concurrent.Future;

public interface TaskExecutor extends BaseTaskExecutor {
    Future<?> submit(Runnable runnable);
}
