/*
 * Param carries only a loginWarning text, and Result has the same isLogin and status fields as the
 * isLogin model.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "login" action (Param) and what it gets back (Result).
 */
public class HYCore_loginModel {

    public static class Param {
        public String loginWarning;
    }

    public static class Result {
        public long isLogin;
        public long status;
    }
}
