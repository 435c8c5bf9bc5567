/*
 * Param is one flat set of window settings sent by the page. Numbers are held as long and the rest
 * as strings, with share and dialog settings nested as PluginShareData and PluginDialogData.
 * Result is empty, so the page learns only that the call returned.
 */
package com.syronix.action.model;

import com.syronix.action.data.PluginDialogData;
import com.syronix.action.data.PluginShareData;

/**
 * What a page passes to the core "windowConfig" action (Param) and what it gets back (Result).
 */
public class HYCore_windowConfigModel {

    public static class Param {
        public long hideStatusBar;
        public long hideNavBar;
        public String navBarBgColor;
        public long staBarStyle;
        public String shareBtnBgImg;
        public PluginShareData shareData;
        public long showShareBtn;
        public String title;
        public long allLight;
        public long backShowDialog;
        public long blockNavigateBack;
        public String navBarBorderColor;
        public long showCustomBtn;
        public String customBtnBgImg;
        /**
         * The same PluginDialogData type that HYCore_showDialogModel.Param extends, so a dialog
         * set here takes the fields that the showDialog action takes.
         */
        public PluginDialogData dialogData;
        public long titleWeight;
        public String customText;
        public long customTextWeight;
        public String customTextColor;
        public String customBtnBgImg2;
        public long showCustomBtn2;
        public String leftBtnImg;
        public long navBarLayout;
        public String titleColor;
    }

    public static class Result {
    }
}
