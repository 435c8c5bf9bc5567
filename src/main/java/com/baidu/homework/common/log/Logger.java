/*
 * Subclass that keeps the parent's behaviour. Its getLogger hides the parent's, so callers get
 * this type.
 */
package com.baidu.homework.common.log;

/** The tagged logger under this package's name. */
public class Logger extends com.baidu.homework.common.logging.Logger {

    protected Logger(String tag) {
        super(tag);
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }
}
