package com.baidu.homework.common.log;

/** The tagged logger under this package's name. */
public class Logger2 extends com.baidu.homework.common.logging.Logger2 {

    protected Logger2(String tag) {
        super(tag);
    }

    public static Logger2 getLogger(String tag) {
        return new Logger2(tag);
    }
}
