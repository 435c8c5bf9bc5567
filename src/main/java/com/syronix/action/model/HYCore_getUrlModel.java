/*
 * The page gives a pageKey and gets back urlString; both are plain strings.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "getUrl" action (Param) and what it gets back (Result).
 */
public class HYCore_getUrlModel {

    public static class Param {
        public String pageKey;
    }

    public static class Result {
        public String urlString;
    }
}
