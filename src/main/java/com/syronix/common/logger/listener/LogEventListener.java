package com.syronix.common.logger.listener;

/**
 * Something that follows the log tasks of a LogConfig (e.g. the debug plugin's console).
 */
public interface LogEventListener {
}
