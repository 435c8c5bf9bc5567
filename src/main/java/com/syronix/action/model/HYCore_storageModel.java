/*
 * Param carries three strings: a key, a save type and the data text. Result hands back one numeric
 * status.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "storage" action (Param) and what it gets back (Result).
 */
public class HYCore_storageModel {

    public static class Param {
        public String saveKey;
        public String saveType;
        public String saveData;
    }

    public static class Result {
        public long status;
    }
}
