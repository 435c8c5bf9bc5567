/*
 * Host hook for page logs; params is varargs, so it may be empty.
 */
package com.syronix.export;

/**
 * Reports log lines of the pages to the app's log.
 */
public interface LogReportService {
    void log(String logGroup, String logSuffix, String... params);
}
