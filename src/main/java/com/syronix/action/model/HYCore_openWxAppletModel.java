/*
 * Param gives userName, path and flowPond plus two numeric fields, type and handlesURLScheme;
 * Result reports errNo and errMsg.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "openWxApplet" action (Param) and what it gets back (Result).
 */
public class HYCore_openWxAppletModel {

    public static class Param {
        public String userName;
        public String path;
        public long type;
        public long handlesURLScheme;
        public String flowPond;
    }

    public static class Result {
        public long errNo;
        public String errMsg;
    }
}
