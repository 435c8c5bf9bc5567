/*
 * Decides whether an update should be offered for a given position, using stored update info and
 * sending events along the way.
 */
package com.baidu.homework.activity.update;

import com.baidu.homework.activity.live.update.AppUpdateStoreInfo;
import com.baidu.homework.activity.live.update.AppUpdateStoreItem;
import com.baidu.homework.livecommon.event.WorkEventUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Function: 检查应用更新状态
 */
public class UpdateChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 判断是否需要更新
     */
    public static boolean checkUpdate(String updatePosition, String pageSource) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{updatePosition, pageSource}, null, changeQuickRedirect, true, 742, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppUpdateStoreItem item = AppUpdateStoreInfo.getInstance().getUpdateInfo(updatePosition);
        // The check event is sent on every call, before the result is known, tagged with the page
        // source.
        WorkEventUtils.sendEventWithParams("N30_0_1_CHECK_UPDATE", "", "", "", "", new String[]{WorkEventUtils.blockKey, pageSource});
        // A missing item or a needUpdate of 0 means no update; any other value counts as needing
        // one.
        if (item == null || item.needUpdate == 0) {
            return false;
        } else {
            // The second event records the update type; for example needUpdate 2 is sent as the
            // string "2".
            WorkEventUtils.sendEventWithParams("N30_0_1", "", "", "", "", new String[]{WorkEventUtils.blockKey, pageSource, "updateType", item.needUpdate + ""});
            return true;
        }
    }
}
