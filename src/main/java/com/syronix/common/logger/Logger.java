/*
 * A subclass that adds only a constructor, passing both arguments unchanged to TagLogger.
 */
package com.syronix.common.logger;

/**
 * The older name of TagLogger: the same tagged console and Arc log.
 */
public class Logger extends TagLogger {

    public Logger(String fileName, boolean isNativeLog) {
        super(fileName, isNativeLog);
    }
}
