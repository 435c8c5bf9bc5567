/*
 * Param is empty, and Result's data map holds values of any type, which CoreCommonDataAction
 * writes back to the page as JSON.
 */
package com.syronix.action.model;

import java.util.Map;

/**
 * What a page passes to the core "commonData" action (Param) and what it gets back (Result).
 */
public class HYCore_commonDataModel {

    public static class Param {
    }

    public static class Result {
        public Map<String, Object> data;
    }
}
