/*
 * Only backWindow is passed, as a long defaulting to 0, and nothing comes back.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "exit" action (Param) and what it gets back (Result).
 */
public class HYCore_exitModel {

    public static class Param {
        public long backWindow;
    }

    public static class Result {
    }
}
