/*
 * A single-method callback that receives one log line as text.
 */
package com.syronix.common.logger.logcat;

/**
 * Sees each line that a LogSession writes.
 */
public interface LogCallback {
    void onLog(String line);
}
