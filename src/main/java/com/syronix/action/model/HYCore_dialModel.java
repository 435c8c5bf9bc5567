/*
 * Param holds only the phone number as text, and Result is empty.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "dial" action (Param) and what it gets back (Result).
 */
public class HYCore_dialModel {

    public static class Param {
        public String phone;
    }

    public static class Result {
    }
}
