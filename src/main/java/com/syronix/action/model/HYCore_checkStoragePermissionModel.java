/*
 * Param is empty, and Result gives back only the permission as a long.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "checkStoragePermission" action (Param) and what it gets back (Result).
 */
public class HYCore_checkStoragePermissionModel {

    public static class Param {
    }

    public static class Result {
        public long permission;
    }
}
