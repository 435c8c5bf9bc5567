/*
 * Param gives a url, a target file name and path, and a numeric type; Result reports a single
 * numeric status.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "downloader" action (Param) and what it gets back (Result).
 */
public class HYCore_downloaderModel {

    public static class Param {
        public long type;
        public String url;
        public String fileName;
        public String path;
    }

    public static class Result {
        public long status;
    }
}
