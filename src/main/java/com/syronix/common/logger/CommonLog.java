/*
 * A subclass that adds only a constructor, passing both arguments unchanged to TagLogger.
 */
package com.syronix.common.logger;

/**
 * Another older name of TagLogger: the same tagged console and Arc log.
 */
public class CommonLog extends TagLogger {

    public CommonLog(String fileName, boolean isNativeLog) {
        super(fileName, isNativeLog);
    }
}
