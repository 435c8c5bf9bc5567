/*
 * The entry to remove is addressed by saveKey and saveType, as in getStorage, and Result reports a
 * numeric status.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "removeStorage" action (Param) and what it gets back (Result).
 */
public class HYCore_removeStorageModel {

    public static class Param {
        public String saveKey;
        public String saveType;
    }

    public static class Result {
        public long status;
    }
}
