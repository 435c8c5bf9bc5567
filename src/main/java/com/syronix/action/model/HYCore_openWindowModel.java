/*
 * Param names the page by pageKey or pageUrl and adds a title and a numeric needUserInfo; Result
 * is empty.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "openWindow" action (Param) and what it gets back (Result).
 */
public class HYCore_openWindowModel {

    public static class Param {
        public String pageKey;
        public String pageUrl;
        public String title;
        public long needUserInfo;
    }

    public static class Result {
    }
}
