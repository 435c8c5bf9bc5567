/*
 * Both Param and Result are empty, so the call carries no data either way.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "removeLoading" action (Param) and what it gets back (Result).
 */
public class HYCore_removeLoadingModel {

    public static class Param {
    }

    public static class Result {
    }
}
