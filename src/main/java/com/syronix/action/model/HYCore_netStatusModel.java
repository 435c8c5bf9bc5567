/*
 * Param is empty, and Result holds a single numeric status.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "netStatus" action (Param) and what it gets back (Result).
 */
public class HYCore_netStatusModel {

    public static class Param {
    }

    public static class Result {
        public long status;
    }
}
