/*
 * Resolves an action name to the fully qualified name of the class registered for it. The name
 * comes back as a plain string, and the class is never loaded or checked. The constructor fills a
 * static map of name-to-class-name pairs. findAction first offers the call to the PatchProxy hook
 * and reads the map only when no patch handles it. Because the map is static, every instance
 * shares it, and building more instances only writes the same pairs again.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class ZYBActionFinder_IMPLLiveCommon implements WebActionContainer.IActionFinder {
    /**
     * Patch hook read by PatchProxy.proxy in findAction. It is public and static, so it can be
     * assigned from outside the class, and one value applies to every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all instances of this class only, since the H5 plugin finder declares its own
     * separate map. HashMap matches keys exactly and case-sensitively, so a caller must pass the
     * name spelled as registered here.
     */
    private final static HashMap<String, String> annoCaches = new HashMap<String, String>();
    /**
     * Fills the map on each construction. HashMap.put replaces the value for an existing key, so a
     * second instance leaves the map with the same entries rather than duplicates.
     */
    public ZYBActionFinder_IMPLLiveCommon() {
        // Keys are the names callers pass to findAction, and values are class names stored as
        // plain strings. Nothing here loads the named class or checks that it exists.
        annoCaches.put("startAudio", "com.baidu.homework.activity.web.actions.LiveAudioStartAction");
        annoCaches.put("pauseAudio", "com.baidu.homework.activity.web.actions.LiveAudioPauseAction");
        annoCaches.put("resumeAudio", "com.baidu.homework.activity.web.actions.LiveAudioResumeAction");
        annoCaches.put("openSalelist", "com.baidu.homework.activity.web.actions.OpenSaleListWebAction");
        annoCaches.put("saleWxSign", "com.baidu.homework.activity.web.actions.SaleWxSignAction");
        annoCaches.put("memData", "com.baidu.homework.activity.web.actions.MemDataWebAction");
        annoCaches.put("liveShowRealNameAlert", "com.baidu.homework.activity.web.actions.LiveShowRealNameAction");
        annoCaches.put("goToLiveTab", "com.baidu.homework.activity.web.actions.LiveHomeWebAction");
        annoCaches.put("getAudioDuration", "com.baidu.homework.activity.web.actions.LiveAudioGetDurationAction");
        annoCaches.put("reLoginDialog", "com.baidu.homework.activity.web.actions.LiveReLoginDialogWebAction");
        annoCaches.put("recordUserBehavior", "com.baidu.homework.activity.web.actions.recordUserBehaviorAction");
        annoCaches.put("goToLessonList", "com.baidu.homework.activity.web.actions.LiveLessonListWebAction");
        annoCaches.put("closeWebCacheVc", "com.baidu.homework.activity.web.actions.LiveCloseWebCacheVcAction");
        // Key casing is not uniform: this key starts with a capital letter while most start
        // lowercase. Because lookup is exact, findAction("arcActionInRoom") returns null.
        annoCaches.put("ArcActionInRoom", "com.baidu.homework.action.feaction.ArcInRoomAction");
        annoCaches.put("liveExitWebPage", "com.baidu.homework.activity.web.actions.LiveExitWebPageAction");
        annoCaches.put("afterSaveAddressAction", "com.baidu.homework.activity.web.actions.AfterSaveAddressAction");
        annoCaches.put("loadDataAndShowForceUpgradeView", "com.baidu.homework.activity.web.actions.LiveLoadUpgradeDataAndShowUpdateView");
        // The key is stored with exactly this spelling, and a lookup with any other spelling
        // returns null.
        annoCaches.put("httpRequst", "com.baidu.homework.activity.web.actions.H5HttpRequestAction");
        annoCaches.put("AddToCalendarWebAction", "com.baidu.homework.activity.web.actions.AddToCalendarWebAction");
        annoCaches.put("openLiveWindow", "com.baidu.homework.activity.web.actions.OpenLiveWindowAction");
        annoCaches.put("volumeListener", "com.baidu.homework.activity.web.actions.VolumeListenerAction");
        annoCaches.put("openYikeWindow", "com.baidu.homework.activity.web.actions.OpenWindowStatisticWebAction");
        annoCaches.put("exportPdf", "com.baidu.homework.activity.web.actions.LiveExportPdfWebAction");
        annoCaches.put("zybGetSYSVolume", "com.baidu.homework.activity.web.actions.ZybGetSYSVolumeAction");
        annoCaches.put("dismissCustomDialog", "com.baidu.homework.activity.web.actions.DismissCustomDialog");
        annoCaches.put("openOrderWindow", "com.baidu.homework.activity.web.actions.OpenOrderWindowWebAction");
        annoCaches.put("fullstatus", "com.baidu.homework.activity.web.actions.FullStatusAction");
        annoCaches.put("feLogcat", "com.baidu.homework.activity.web.actions.LiveBaseFeLogcatWebAction");
        annoCaches.put("slideUpWebView", "com.baidu.homework.activity.web.actions.SlideUpWebViewAction");
        annoCaches.put("liveGoUrlPage", "com.baidu.homework.activity.web.actions.LiveGoUrlPageAction");
        annoCaches.put("openApp", "com.baidu.homework.activity.web.actions.OpenAppAction");
        annoCaches.put("ArcActionOutRoom", "com.baidu.homework.action.feaction.ArcOutRoomAction");
        annoCaches.put("speedAudio", "com.baidu.homework.activity.web.actions.LiveAudioSpeedAction");
        annoCaches.put("closeAudio", "com.baidu.homework.activity.web.actions.LiveAudioCloseAction");
        annoCaches.put("liveCheckNetWork", "com.baidu.homework.activity.web.actions.LiveCheckNetWorkAction");
        annoCaches.put("saleCallPhone", "com.baidu.homework.activity.web.actions.SaleCallPhoneAction");
        annoCaches.put("jumptolist", "com.baidu.homework.activity.web.actions.AfterSaleJumpAction");
        annoCaches.put("startAnswerAnimation", "com.baidu.homework.activity.web.actions.StartAnswerAnimationAction");
        annoCaches.put("showDialog", "com.baidu.homework.activity.web.actions.CommonShowDialogAction");
        annoCaches.put("goInterviewPage", "com.baidu.homework.activity.web.actions.LiveGoInterviewAction");
        annoCaches.put("webCacheFinishPage", "com.baidu.homework.activity.web.actions.WebCacheFinishPageAction");
        annoCaches.put("liveOpenWebPage", "com.baidu.homework.activity.web.actions.LiveOpenWebPageAction");
        annoCaches.put("openRobotChat", "com.baidu.homework.activity.web.actions.OpenRobotChatWebAction");
        annoCaches.put("saleDestroyPage", "com.baidu.homework.action.SaleDestroyPageAction");
        annoCaches.put("getAudioCurPosition", "com.baidu.homework.activity.web.actions.LiveAudioGetCurPosationAction");
        annoCaches.put("checkNewHomework", "com.baidu.homework.activity.web.actions.CheckNewHomeworkAction");
        annoCaches.put("liveGoCourseView", "com.baidu.homework.activity.web.actions.LiveGoCourseViewAction");
        annoCaches.put("closeAndOpenWindow", "com.baidu.homework.activity.web.actions.closeAndOpenWindowWebAction");
        annoCaches.put("openQiyuService", "com.baidu.homework.activity.web.actions.openQiyuServiceAction");
        annoCaches.put("showCustomDialog", "com.baidu.homework.activity.web.actions.ShowCustomDialog");
        // Not every value lies in the same package as its neighbours, so a package taken from one
        // result cannot be assumed for another.
        annoCaches.put("liveNlog", "com.syronix.airclass.live.log.LiveNLogAction");
        annoCaches.put("closeWebAudio", "com.baidu.homework.activity.web.actions.LiveCloseWebAudioAction");
        annoCaches.put("getSelectGrade", "com.baidu.homework.activity.web.actions.LiveSelectGradeWebAction");
        annoCaches.put("liveStatSendData", "com.baidu.homework.action.LiveStatSendDataAction");
        annoCaches.put("liveHideLoad", "com.baidu.homework.activity.web.actions.LiveHideLoadAction");
        annoCaches.put("openPdfPreview", "com.baidu.homework.activity.web.actions.OpenPdfPreviewAction");
        annoCaches.put("liveOpenWxApplet", "com.baidu.homework.action.LiveOpenWxAppletAction");
        annoCaches.put("fetchPayInfos", "com.baidu.homework.action.FetchPayInfosAction");
        annoCaches.put("getPersonalizedRecSwitch", "com.baidu.homework.action.PersonalizedRecSwitchAction");
        annoCaches.put("webviewTopHeight", "com.baidu.homework.action.WebviewTopHeightAction");
        annoCaches.put("goToCouponList", "com.baidu.homework.activity.web.actions.CouponListWebAction");
        annoCaches.put("webCacheForbidBack", "com.baidu.homework.activity.web.actions.WebCacheForbidBackAction");
        annoCaches.put("gotoMyCourseTable", "com.baidu.homework.activity.web.actions.GotoMyCourseTableAction");
        annoCaches.put("loadingTypeClose", "com.baidu.homework.activity.web.actions.LiveCacheLoadingTypeClose");
        annoCaches.put("liveKeyBoardHeight", "com.baidu.homework.activity.web.actions.LiveKeyBoardHeightAction");
        annoCaches.put("goShopCar", "com.baidu.homework.activity.web.actions.GoShopCarAction");
        annoCaches.put("ui_safeAreaInsets", "com.baidu.homework.activity.web.actions.SafeAreaAction");
        annoCaches.put("openAppRuoterPage", "com.baidu.homework.activity.web.actions.OpenAppRuoterPageAction");
        annoCaches.put("seekAudio", "com.baidu.homework.activity.web.actions.LiveAudioSeekAcition");
        annoCaches.put("liveShowForceUpgradeView", "com.baidu.homework.activity.web.actions.LiveShowForceUpgradeView");
        annoCaches.put("sendQYCommodityInfo", "com.baidu.homework.activity.web.actions.SaleSendQYCommodityInfoAction");
        annoCaches.put("preloadAudio", "com.baidu.homework.activity.web.actions.LiveAudioPreLoadAction");
    }

    /**
     * Returns the class name for actionName, or null when the map has no entry for it. A null
     * actionName also yields null, because no null key is ever stored.
     */
    @Override
    public String findAction(String actionName) {
        // Passes the argument array, this instance, the patch hook, and the parameter and return
        // types to PatchProxy. This lets a patch installed on changeQuickRedirect answer instead
        // of the map.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{actionName}, this, changeQuickRedirect, false, 15468,
                new Class[]{String.class}, String.class);
        // When a patch handles the call, its result is cast to String and returned as is, and the
        // map is not consulted.
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: "seekAudio" returns the string ending in LiveAudioSeekAcition. An unknown or
        // differently cased name such as "SeekAudio" gets null from HashMap.get.
        return annoCaches.get(actionName);
    }
}
