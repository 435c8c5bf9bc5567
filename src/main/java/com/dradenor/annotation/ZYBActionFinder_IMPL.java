/*
 * Maps names that web pages use for native actions to fully qualified action class names, held as
 * plain strings, for lookup through WebActionContainer.IActionFinder. The constructor fills a map
 * shared by all instances, and findAction reads from it. Before reading, findAction lets the patch
 * proxy supply its own answer.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

final public class ZYBActionFinder_IMPL implements WebActionContainer.IActionFinder {
    /**
     * Static, so every instance shares one map; each construction puts the same pairs again and
     * overwrites them, leaving the contents unchanged.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<String, String>();
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keys are case-sensitive, so "getuserinfo" matches only in that exact casing.
     */
    public ZYBActionFinder_IMPL() {
                annoCaches.put("commonHideTitleBar", "com.baidu.homework.activity.web.actions.CommonHideTitleBarAction");
                annoCaches.put("commonUpdateBarTitle", "com.baidu.homework.activity.web.actions.CommonUpdateBarTitleAction");
                annoCaches.put("getLocation", "com.baidu.homework.activity.web.actions.LocationWebAction");
                annoCaches.put("getPictureFromNative", "com.baidu.homework.activity.web.actions.GetPictureFromNativeAction");
                annoCaches.put("getuserinfo", "com.sybeto.lemoncoffee.action.GetUserInfoAction");
                annoCaches.put("core_userfeedbackphoto", "com.baidu.homework.activity.web.actions.CoreUserFeedbackPhoto");
                annoCaches.put("app_zyb_uploadImage", "com.baidu.homework.activity.web.actions.ZybUploadImageAction");
                annoCaches.put("commonShareImage", "com.baidu.homework.activity.web.actions.CommonShareImageAction");
                annoCaches.put("saleDownloadMedia", "com.baidu.homework.activity.web.actions.SaleDownloadMediaAction");
                annoCaches.put("modifyTitleText", "com.baidu.homework.activity.web.actions.ModifyPageTitleAction");
                annoCaches.put("NK_GetNavBarHeightAction", "com.sybeto.lemoncoffee.action.GetNavBarHeightAction");
                annoCaches.put("openWebPager", "com.baidu.homework.activity.web.actions.OpenPhoneWebPagerAction");
                annoCaches.put("shareWxAppletCard", "com.baidu.homework.activity.web.actions.ShareWxAppletCardAction");
                annoCaches.put("app_zyb_openWXKF", "com.baidu.homework.activity.web.actions.OpenWeChatKeFuAction");
                annoCaches.put("saleLoginStatusSynchro", "com.baidu.homework.activity.web.actions.saleLoginStatusSynchroAction");
                annoCaches.put("core_userfeedbackcamera", "com.baidu.homework.activity.web.actions.CoreUserFeedbackCamera");
                
            }

    @Override
    public String findAction(String actionName) {
        // When the proxy reports the call as supported, its result is returned and the map is
        // never consulted.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { actionName }, this, changeQuickRedirect, false, 15466, new Class[] { String.class }, String.class);
        if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        // Returns null for any name not registered above; a null name also yields null, because
        // HashMap accepts a null key.
        return annoCaches.get(actionName);
    }
}
