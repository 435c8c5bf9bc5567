/*
 * Lets a runnable report whether ScheduledPool should wrap it as a DecoratedFuture.
 */
package com.syronix.executor;

public interface Immediate {
    boolean isImmediate();
}
