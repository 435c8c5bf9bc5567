/*
 * Param carries two numeric camera settings, and Result gives a status, a pid text, and the
 * picture's width and height as longs.
 */
package com.syronix.action.model;

/**
 * What a page passes to the core "fetchImg" action (Param) and what it gets back (Result).
 */
public class HYCore_fetchImgModel {

    public static class Param {
        public long cameraMode;
        public long cameraType;
    }

    public static class Result {
        public long status;
        public String pid;
        public long width;
        public long height;
    }
}
