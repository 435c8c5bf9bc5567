/*
 * Asks the server whether an app upgrade applies to a trigger source and course context, then
 * records the answer in AppUpdateStoreInfo under the position named by convertTriggerSource. A
 * match builds an item with the server's title, text, URL, task id and force flag, and also adds
 * it to AppReportUpgradeList. No match and a network error both store a cleared item, replacing
 * any earlier entry for that position. The caller's ResultCallback gets null on success and the
 * NetError on failure, after the store has been updated.
 */
package com.baidu.homework.activity.live.update;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.FileDownloader;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.AppUpgradeInfo;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.request.HwRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AppRequestUpdateInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void requestAppUpgradeInfo(final String triggerSource, String courseId, String lessonId, String liveStage, final ResultCallback<NetError> call) {
        // An empty triggerSource returns at once, and the callback is then never called.
        if (PatchProxy.proxy(new Object[]{triggerSource, courseId, lessonId, liveStage, call}, null, changeQuickRedirect, true, 579, new Class[]{String.class, String.class, String.class, String.class, ResultCallback.class}, Void.TYPE).isSupported || triggerSource.isEmpty() || triggerSource.length() < 1) {
            return;
        }
        // Uses the application context, so the request is not tied to an activity.
        HwRequest.request(LiveCommonManager.getApplication(), AppUpgradeInfo.Input.buildInput(triggerSource, courseId, lessonId, liveStage), new FileDownloader.DownloadSuccessListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onResponse(AppUpgradeInfo appUpgradeInfo) {
                if (PatchProxy.proxy(new Object[]{appUpgradeInfo}, this, changeQuickRedirect, false, 585, new Class[]{AppUpgradeInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppUpdateStoreItem appUpdateStoreItem = new AppUpdateStoreItem();
                // needUpdate becomes 1 when forceUpdate is 1 and 2 otherwise, which isForceUpdate
                // treats as not forced; for example, forceUpdate 0 gives 2.
                if (appUpgradeInfo.match == 1) {
                    appUpdateStoreItem.updatePosition = AppRequestUpdateInfo.convertTriggerSource(triggerSource);
                    appUpdateStoreItem.needUpdate = appUpgradeInfo.updateInfo.forceUpdate == 1 ? 1 : 2;
                    appUpdateStoreItem.taskId = (int) appUpgradeInfo.updateInfo.taskId;
                    appUpdateStoreItem.updateDesc = appUpgradeInfo.updateInfo.content;
                    appUpdateStoreItem.updateTitle = appUpgradeInfo.updateInfo.title;
                    appUpdateStoreItem.updateUrl = appUpgradeInfo.updateInfo.url;
                    // Only matched results go into the report list; cleared items do not.
                    AppRequestUpdateInfo.saveUpgradeDataWithItem(appUpdateStoreItem);
                } else {
                    // No match stores needUpdate 0 with null texts.
                    appUpdateStoreItem.updatePosition = AppRequestUpdateInfo.convertTriggerSource(triggerSource);
                    appUpdateStoreItem.needUpdate = 0;
                    appUpdateStoreItem.taskId = 0;
                    appUpdateStoreItem.updateDesc = null;
                    appUpdateStoreItem.updateTitle = null;
                    appUpdateStoreItem.updateUrl = null;
                }
                // Runs for both branches, so the position always holds the latest answer.
                AppUpdateStoreInfo.getInstance().updateOnePostion(appUpdateStoreItem);
                call.callback(null);
            }

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 586, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Casts the raw response and forwards it to the typed overload above.
                onResponse((AppUpgradeInfo) response);
            }
        }, new FileDownloader.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError netError) {
                if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 587, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Builds the same cleared item as the no-match branch, so a failed request also
                // withdraws any update stored for the position.
                AppUpdateStoreItem appUpdateStoreItem = new AppUpdateStoreItem();
                appUpdateStoreItem.updatePosition = AppRequestUpdateInfo.convertTriggerSource(triggerSource);
                appUpdateStoreItem.needUpdate = 0;
                appUpdateStoreItem.taskId = 0;
                appUpdateStoreItem.updateDesc = null;
                appUpdateStoreItem.updateTitle = null;
                appUpdateStoreItem.updateUrl = null;
                AppUpdateStoreInfo.getInstance().updateOnePostion(appUpdateStoreItem);
                // The callback comes after the store update, so the caller sees the cleared state.
                call.callback(netError);
            }
        });
    }

    public static void saveUpgradeDataWithItem(AppUpdateStoreItem appUpdateStoreItem) {
        if (PatchProxy.proxy(new Object[]{appUpdateStoreItem}, null, changeQuickRedirect, true, 580, new Class[]{AppUpdateStoreItem.class}, Void.TYPE).isSupported) {
            return;
        }
        AppReportUpgradeList.saveUpgradeItem(appUpdateStoreItem);
    }

    // Maps the numeric trigger source to the name of its update position.
    public static String convertTriggerSource(String triggerSource) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{triggerSource}, null, changeQuickRedirect, true, 584, new Class[]{String.class}, String.class);
        // For example, "8" gives "enterIm"; any other value, such as "3", gives an empty string,
        // and the item is then stored under an empty position.
        return proxy.isSupported ? (String) proxy.result : triggerSource.equals("1") ? "index" : triggerSource.equals("2") ? "enterClass" : triggerSource.equals("4") ? "myCourse" : triggerSource.equals("8") ? "enterIm" : triggerSource.equals("16") ? "new_index" : "";
    }
}
