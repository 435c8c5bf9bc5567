/*
 * A stored value is addressed by saveKey and saveType, and Result returns a status, a message and
 * the data as a string.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "getStorage" action (Param) and what it gets back (Result).
 */
public class HYCore_getStorageModel {

    public static class Param {
        public String saveKey;
        public String saveType;
    }

    public static class Result {
        public long status;
        public String message;
        public String data;
    }
}
