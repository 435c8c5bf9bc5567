package com.syronix.common.logger.sink;

/**
 * Declares no methods, so implementations share only this type.
 */
public interface LogSink {
}
