/*
 * Nothing goes in through the empty Param, and Result returns only the permission, a long.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "applyRecordAudioPermission" action (Param) and what it gets back (Result).
 */
public class HYCore_applyRecordAudioPermissionModel {

    public static class Param {
    }

    public static class Result {
        public long permission;
    }
}
