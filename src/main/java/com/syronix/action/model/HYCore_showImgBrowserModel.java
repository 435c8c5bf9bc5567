/*
 * Param holds a list of image url strings and two numbers, index and showDownloadBtn, both kept as
 * long; Result has no fields, so nothing comes back.
 */
package com.syronix.action.model;

import java.util.List;

/**
 * What a page passes to the core "showImgBrowser" action (Param) and what it gets back (Result).
 */
public class HYCore_showImgBrowserModel {

    public static class Param {
        public List<String> imgUrl;
        public long index;
        public long showDownloadBtn;
    }

    public static class Result {
    }
}
