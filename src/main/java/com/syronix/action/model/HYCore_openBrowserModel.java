/*
 * The page passes only a url, and Result is empty.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "openBrowser" action (Param) and what it gets back (Result).
 */
public class HYCore_openBrowserModel {

    public static class Param {
        public String url;
    }

    public static class Result {
    }
}
