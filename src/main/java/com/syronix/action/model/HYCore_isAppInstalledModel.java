/*
 * The page passes a url, and Result's isInstalled is a long rather than a boolean.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "isAppInstalled" action (Param) and what it gets back (Result).
 */
public class HYCore_isAppInstalledModel {

    public static class Param {
        public String url;
    }

    public static class Result {
        public long isInstalled;
    }
}
