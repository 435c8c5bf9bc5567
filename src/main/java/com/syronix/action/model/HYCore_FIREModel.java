/*
 * Plain holders with public fields. The untyped info field takes whatever shape the page sends,
 * and Result gives a numeric status with errstr.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "pay ("FIRE")" action (Param) and what it gets back (Result).
 */
public class HYCore_FIREModel {

    public static class Param {
        public long channel;
        public Object info;
        public long source;
    }

    public static class Result {
        public long status;
        public String errstr;
    }
}
