/*
 * Param adds nothing to PluginShareData, so its fields are exactly the share data; Result has
 * result and shareType as longs.
 */
package com.syronix.action.model;

import com.syronix.action.data.PluginShareData;

/**
 * What a page passes to the core "share" action (Param) and what it gets back (Result).
 */
public class HYCore_shareModel {

    public static class Param extends PluginShareData {
    }

    public static class Result {
        public long result;
        public long shareType;
    }
}
