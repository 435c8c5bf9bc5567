/*
 * Nothing is passed in, and Result has isLogin and status, both as longs.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "isLogin" action (Param) and what it gets back (Result).
 */
public class HYCore_isLoginModel {

    public static class Param {
    }

    public static class Result {
        public long isLogin;
        public long status;
    }
}
