/*
 * Param's playStatus, loop and interrupt are longs, so flags arrive as numbers. Result pairs code
 * with errMsg, a duration and untyped data.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "audioDisplay" action (Param) and what it gets back (Result).
 */
public class HYCore_audioDisplayModel {

    public static class Param {
        public long playStatus;
        public String url;
        public long loop;
        public long interrupt;
    }

    public static class Result {
        public long code;
        public long duration;
        public String errMsg;
        public Object data;
    }
}
