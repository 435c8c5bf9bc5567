/*
 * Param's config, params and headers are untyped, so any JSON shape passes through; Result returns
 * errCode, errorTips, loadTimes and untyped data.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "httpRequest" action (Param) and what it gets back (Result).
 */
public class HYCore_httpRequestModel {

    public static class Param {
        public String type;
        public String url;
        public Object config;
        public Object params;
        public Object headers;
    }

    public static class Result {
        public String errorTips;
        public long errCode;
        public long loadTimes;
        public Object data;
    }
}
