/*
 * Forwards both running a command and the own-thread check to the wrapped executor, so ThreadPools
 * can hand out one type over different pools.
 */
package com.syronix.executor;

/**
 * The executor handed out by ThreadPools: runs each command on the executor it wraps.
 */
public class DelegatingTaskExecutor implements BaseTaskExecutor {

    private final BaseTaskExecutor delegate;

    /**
     * Package-private, so only code in this package can wrap an executor.
     */
    DelegatingTaskExecutor(BaseTaskExecutor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }

    @Override
    public boolean isExecuting() {
        return delegate.isExecuting();
    }
}
