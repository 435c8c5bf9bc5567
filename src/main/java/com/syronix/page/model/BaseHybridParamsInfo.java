/*
 * Collects the launch settings of a hybrid page into public fields. parseIntentData reads the
 * intent's extras, then calls parseInputUrlParams so flags in the URL's query override them, and
 * last copies the resulting inputUrl into sourceUrl. Fields not read from the intent keep their
 * defaults here until other code sets them, e.g. isCacheWeb false and cacheStrategy 0.
 */
package com.syronix.page.model;

import android.content.Intent;
import android.text.TextUtils;

import com.syronix.action.core.CoreShareWebAction;
import com.syronix.page.utils.UrlParams;

/**
 * What a hybrid page is opened with: the extras of its intent (as LiveCacheHybridActivity's
 * IntentBuilder writes them), then the flags carried in its URL's query.
 */
public class BaseHybridParamsInfo {
    public String inputUrl;
    public String sourceUrl;
    public String inputHtml;
    public String staticTitle;
    public int postFunction;
    public String postParam;
    /**
     * Starts true, so a null intent or a missing hideNav extra leaves the title bar shown.
     */
    public boolean isShowTitleBar = true;
    public int isHideStatus;
    /**
     * Keeps its previous value when the intent lacks isLandscape, unlike the other int fields,
     * which fall back to 0.
     */
    public int isLandscape;
    public int landscapeType;
    public boolean zybIsLandscape;
    public int mStabarStyle;
    public boolean forbidBack;
    /** The page lets a swipe from the edge close it (the web's swapBack action sets it). */
    public boolean mEnableSwapBack;
    public boolean isFinish;
    public boolean stayApp;
    public boolean isHomeClick;
    public boolean isKeepScreenOn;
    public boolean isCacheWeb;
    public int cacheStrategy;
    public String bgColor;
    public boolean useWideViewPort;
    public int useHybridCoreActionSwitch;
    public boolean ignoreUnknownProtocol;
    public boolean disableLongPress;
    public boolean blockImage;
    public boolean isShowShare;
    public boolean isShowNewShare;
    public HybridShareInfo shareInfo;
    public CoreShareWebAction.CommonShareBean newShareBean;
    public String dialogTitle;
    public String dialogSubTitle;
    public String dialogPositiveText;
    public String dialogNegativeText;
    public int closeBtn;

    public void parseIntentData(Intent intent) {
        // With no intent every field keeps its current value and sourceUrl isn't set.
        if (intent == null) {
            return;
        }
        // The hasExtra check keeps an inputUrl set before this call when the intent carries no
        // url.
        if (intent.hasExtra("url")) {
            inputUrl = intent.getStringExtra("url");
        }
        inputHtml = intent.getStringExtra("inputHtml");
        staticTitle = intent.getStringExtra("staticTitle");
        // Only hideNav equal to 1 hides the bar; 0, 2 or a missing extra show it.
        isShowTitleBar = intent.getIntExtra("hideNav", 0) != 1;
        isHideStatus = intent.getIntExtra("hideStatus", 0);
        landscapeType = intent.getIntExtra("landscapeType", 0);
        isLandscape = intent.getIntExtra("isLandscape", isLandscape);
        forbidBack = intent.getBooleanExtra("forbidBack", false);
        isFinish = intent.getBooleanExtra("isFinish", false);
        postFunction = intent.getIntExtra("postFunction", 0);
        postParam = intent.getStringExtra("postParam");
        mStabarStyle = intent.getIntExtra("staBarFull", 0);
        dialogTitle = intent.getStringExtra("dialogTitle");
        dialogSubTitle = intent.getStringExtra("dialogSubTitle");
        dialogPositiveText = intent.getStringExtra("dialogPositiveText");
        dialogNegativeText = intent.getStringExtra("dialogNegativeText");
        closeBtn = intent.getIntExtra("dialogCloseBtn", 0);
        // Must stay after the extras: with hideNav 0 and ZybHideTitle=1 in the URL, the bar ends
        // hidden.
        parseInputUrlParams();
        sourceUrl = inputUrl;
    }

    /**
     * Flags in the URL's query win over the intent's.
     */
    public void parseInputUrlParams() {
        if (TextUtils.isEmpty(inputUrl)) {
            return;
        }
        // Either flag equal to 1 hides the bar; a value of 0 never shows it again, so an intent's
        // hideNav=1 survives.
        if (UrlParams.getIntParamOrZero(inputUrl, "ZybHideTitle") == 1
                || UrlParams.getIntParamOrZero(inputUrl, "hideNativeTitleBar") == 1) {
            isShowTitleBar = false;
        }
        // Only a present key changes the field: ZybScreenFull=1 sets isHideStatus to 1 over the
        // intent's 0, and a missing key keeps the intent's value.
        if (UrlParams.hasQueryParam(inputUrl, "ZybScreenFull")) {
            isHideStatus = UrlParams.getIntParamOrZero(inputUrl, "ZybScreenFull");
        }
        if (UrlParams.hasQueryParam(inputUrl, "ZybLandscape")) {
            // Sets zybIsLandscape, which is separate from the intent's isLandscape; any value
            // other than 1 makes it false.
            zybIsLandscape = UrlParams.getIntParamOrZero(inputUrl, "ZybLandscape") == 1;
        }
        if (UrlParams.hasQueryParam(inputUrl, "ZybKeepScreenOn")) {
            isKeepScreenOn = UrlParams.getIntParamOrZero(inputUrl, "ZybKeepScreenOn") == 1;
        }
    }

    /**
     * The share that a page carries: its title, text, picture and link.
     */
    public static class HybridShareInfo {
        public String title;
        public String text;
        public String img;
        public String url;
    }
}
