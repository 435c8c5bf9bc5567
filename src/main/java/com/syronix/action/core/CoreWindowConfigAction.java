/*
 * Copies a page's window settings into a WindowConfigBean and hands it, with the listener, to the
 * HybridPage's applyWindowConfig. That method applies the settings and answers the page. The
 * nested shareData and dialogData objects go through the share and dialog actions' own readers, so
 * they get the same defaults and fallbacks as those actions. A host that is not a HybridPage is
 * ignored.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.base.HybridWebAction;
import com.syronix.page.HybridPage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The legacy core "windowConfig" action: the page sets up the window of its hybrid page (bars,
 * title, buttons, share and back dialog).
 */
public class CoreWindowConfigAction extends HybridWebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener listener) throws JSONException {
        // A non-HybridPage host returns before anything is read, and the listener is never called.
        if (!(activity instanceof HybridPage)) {
            return;
        }
        WindowConfigBean bean = new WindowConfigBean();
        // Every int flag uses optInt, so a missing key reads 0, and every string uses optString,
        // so a missing key reads "" rather than null.
        bean.hideStatusBar = params.optInt("hideStatusBar");
        bean.hideNavBar = params.optInt("hideNavBar");
        bean.navBarBgColor = params.optString("navBarBgColor");
        bean.staBarStyle = params.optInt("staBarStyle");
        bean.showShareBtn = params.optInt("showShareBtn");
        bean.title = params.optString("title");
        bean.allLight = params.optInt("allLight");
        bean.backShowDialog = params.optInt("backShowDialog");
        bean.blockNavigateBack = params.optInt("blockNavigateBack");
        bean.navBarBorderColor = params.optString("navBarBorderColor");
        bean.showCustomBtn = params.optInt("showCustomBtn");
        bean.customBtnBgImg = params.optString("customBtnBgImg");
        bean.titleWeight = params.optInt("titleWeight");
        bean.customText = params.optString("customText");
        bean.customTextWeight = params.optInt("customTextWeight");
        bean.customTextColor = params.optString("customTextColor");
        bean.customBtnBgImg2 = params.optString("customBtnBgImg2");
        bean.showCustomBtn2 = params.optInt("showCustomBtn2");
        bean.leftBtnImg = params.optString("leftBtnImg");
        bean.navBarLayout = params.optInt("navBarLayout");
        bean.titleColor = params.optString("titleColor");
        // optJSONObject gives null when shareData is absent or is no object, and bean.shareData
        // then stays null.
        JSONObject share = params.optJSONObject("shareData");
        if (share != null) {
            // Only a present shareData gets toShareBean's fallbacks, such as the app name for an
            // empty title.
            bean.shareData = CoreShareWebAction.toShareBean(share);
        }
        JSONObject dialog = params.optJSONObject("dialogData");
        // Likewise, dialogData stays null unless the page sends an object.
        if (dialog != null) {
            bean.dialogData = CoreShowDialogAction.toDialogBean(dialog);
        }
        ((HybridPage) activity).applyWindowConfig(bean, listener);
    }

    /**
     * The window's set-up: flags are 1 or 0, colours are "#RRGGBB" texts, images are urls.
     */
    public static class WindowConfigBean {
        public int hideStatusBar;
        public int hideNavBar;
        public String navBarBgColor;
        public int staBarStyle;
        /**
         * Null when the page sent no shareData object.
         */
        public CoreShareWebAction.CommonShareBean shareData;
        public int showShareBtn;
        public String title;
        public int allLight;
        public int backShowDialog;
        public int blockNavigateBack;
        public String navBarBorderColor;
        public int showCustomBtn;
        public String customBtnBgImg;
        /**
         * Null when the page sent no dialogData object.
         */
        public CoreShowDialogAction.DialogBean dialogData;
        public int titleWeight;
        public String customText;
        public int customTextWeight;
        public String customTextColor;
        public String customBtnBgImg2;
        public int showCustomBtn2;
        public String leftBtnImg;
        public int navBarLayout;
        public String titleColor;
    }
}
