/*
 * Holds only a priority fixed at construction; subclasses supply run and pass themselves as N, the
 * type that delegates queue and look up.
 */
package com.syronix.router.execute;

/**
 * A task for an execute delegate. N is the task's own type, Result what it produces; a higher
 * priority runs first in a PriorityExecuteDelegate.
 */
public abstract class PriorityRunnable<N extends PriorityRunnable<N, Result>, Result> implements Runnable {
    private final int priority;

    protected PriorityRunnable(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
