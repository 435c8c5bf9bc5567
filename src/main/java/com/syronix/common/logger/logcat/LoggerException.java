/*
 * Unchecked exception for logging errors, created with or without a message.
 */
package com.syronix.common.logger.logcat;

/**
 * 日志异常
 */
@SuppressWarnings("serial")
public class LoggerException extends RuntimeException {
	public LoggerException() {
	}

	public LoggerException(String detailMessage) {
		super(detailMessage);
	}
}
