/*
 * Neither Param nor Result has fields, so the action takes and returns nothing.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "showDebuger" action (Param) and what it gets back (Result).
 */
public class HYCore_showDebugerModel {

    public static class Param {
    }

    public static class Result {
    }
}
