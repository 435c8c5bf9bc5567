/*
 * Fills the live web page's parameters from its launching Intent and from the query string of
 * inputUrl. parseIntentData first lets a VIEW deep link set inputUrl and the landscape, share and
 * stay-in-app fields. It then runs the base parsing, forces useHybridCoreActionSwitch to 1 and
 * reads an optional loadingType extra. parseInputUrlParams adds loadingType, hideLoading and
 * backgroundColor from inputUrl on top of what the base class parses.
 */
package com.baidu.homework.activity.live.web;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.page.model.BaseHybridParamsInfo;
import com.syronix.page.utils.UrlParams;

public class LiveHybridParamsInfo extends BaseHybridParamsInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null unless inputUrl carries a backgroundColor query parameter.
     */
    public String backgroundColor;
    public int hideLoading;
    public int loadingType;

    @Override
    public void parseIntentData(Intent intent) {
        // When the PatchProxy dispatch reports isSupported, the replacement has handled the call
        // and the body is skipped; the same guard opens every method here.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 666, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs before the base parsing, so the deep-link values are already in the fields when it
        // starts.
        preHandleUrlParameter(intent);
        super.parseIntentData(intent);
        // Assigned after super, so whatever the base parsing set is overwritten and this page
        // always gets 1.
        useHybridCoreActionSwitch = 1;

        // Read only when the extra exists, so a missing extra keeps the current value instead of
        // resetting it to 0.
        if (intent.hasExtra("loadingType")) {
            loadingType = intent.getIntExtra("loadingType", 0);
        }
    }

    @Override
    public void parseInputUrlParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseInputUrlParams();
        // Each field changes only when its parameter is present; for example "...?hideLoading=1"
        // sets hideLoading to 1 and leaves loadingType and backgroundColor as they were.
        if (UrlParams.hasQueryParam(inputUrl, "loadingType")) {
            loadingType = UrlParams.getIntParam(inputUrl, "loadingType", 0);
        }
        if (UrlParams.hasQueryParam(inputUrl, "hideLoading")) {
            hideLoading = UrlParams.getIntParam(inputUrl, "hideLoading", 0);
        }
        if (UrlParams.hasQueryParam(inputUrl, "backgroundColor")) {
            backgroundColor = UrlParams.getStringParam(inputUrl, "backgroundColor", "");
        }
    }

    private void preHandleUrlParameter(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 668, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a VIEW Intent that carries a data Uri is inspected; any other Intent leaves the
        // fields alone.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            Uri data = intent.getData();
            // An empty or missing parameter leaves the field unchanged rather than clearing it.
            if (!TextUtils.isEmpty(data.getQueryParameter("url"))) {
                this.inputUrl = data.getQueryParameter("url");
            }
            if (!TextUtils.isEmpty(data.getQueryParameter("land"))) {
                this.isLandscape = UrlParams.getIntParamOrZero(data.toString(), "land");
            }
            if (!TextUtils.isEmpty(data.getQueryParameter("isshare"))) {
                this.isShowShare = UrlParams.getBoolParamOrFalse(data.toString(), "isshare");
            }
            if (!TextUtils.isEmpty(data.getQueryParameter("stayApp"))) {
                this.stayApp = UrlParams.getBoolParam(data.toString(), "stayApp", false);
            }
        }
    }
}
