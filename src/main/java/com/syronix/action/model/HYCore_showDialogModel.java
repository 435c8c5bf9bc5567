/*
 * Param adds nothing to the fields it inherits from PluginDialogData, and Result hands one string,
 * res, back to the page.
 */
package com.syronix.action.model;

import com.syronix.action.data.PluginDialogData;

/**
 * What a page passes to the core "showDialog" action (Param) and what it gets back (Result).
 */
public class HYCore_showDialogModel {

    public static class Param extends PluginDialogData {
    }

    public static class Result {
        public String res;
    }
}
