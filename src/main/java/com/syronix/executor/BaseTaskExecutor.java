/*
 * Extends Executor with a check of whether the calling thread is one this executor runs.
 */
package com.syronix.executor;

import java.util.concurrent.Executor;

/**
 * An executor that can tell whether the calling thread is one of its own.
 */
public interface BaseTaskExecutor extends Executor {
    boolean isExecuting();
}
