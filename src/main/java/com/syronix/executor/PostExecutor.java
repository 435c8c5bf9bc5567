/*
 * Marker subtype of BaseTaskExecutor adding no methods; HandlerExecutor implements it.
 */
package com.syronix.executor;

public interface PostExecutor extends BaseTaskExecutor {
}
