/*
 * Contract between the hybrid SDK and its host app. The SDK asks it for the host name, the debug
 * flag, the login state and user id, web actions by name and each optional service. It calls open
 * to start another page. Through UrlRewriter it also maps each url before loading; RouteConfigBase
 * implements all of it with defaults.
 */
package com.syronix.export;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;

import java.util.List;

/**
 * What the host app gives the hybrid pages: its actions and services, url rewriting, and the way
 * to open another page.
 */
public interface HybridRouter extends UrlRewriter {

    /**
     * May be null; AppContext.getBaseUrl turns null into an empty string.
     */
    String getHost();

    /**
     * Whether the host turns on the A/B switch of this name; none is on unless the host says so.
     */
    default boolean isAbTestEnabled(String key) {
        return false;
    }

    boolean isDebugMode();

    /**
     * RouteConfigBase reports 0 when the host gives no user.
     */
    long getLoginUid();

    /**
     * The host's own action for a page's action name, or null.
     */
    WebAction getWebAction(String actionName);

    LoginState getLoginState();

    FePayService getFePayService();

    ShareService getShareService();

    DebuggerService getDebuggerService();

    ImageBrowserService getImageBrowserService();

    DownloadService getDownloadService();

    FetchImgService getFetchImgService();

    /**
     * The share of the screen width kept free at the sides of a page on a tablet.
     */
    float getPaddingRatio();

    /**
     * The share of the screen width kept free at the sides of a panel on a tablet.
     */
    float getPadMarginRatio();

    /**
     * Of these arguments, RouteConfigBase's version uses only activity, title and url.
     */
    void open(Activity activity, String title, String url, String needUserInfo, String tabInfo,
              String imagePosterInfo, String rightBarInfo, List<Integer> uploadImageList,
              HybridWebView.ActionListener rightButtonListener);
}
