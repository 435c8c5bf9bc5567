/*
 * The page supplies the content and a hint text, and the empty Result means the answer carries no
 * fields.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "copyToClipboard" action (Param) and what it gets back (Result).
 */
public class HYCore_copyToClipboardModel {

    public static class Param {
        public String content;
        public String hint;
    }

    public static class Result {
    }
}
