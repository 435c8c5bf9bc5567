/*
 * Keeps a persisted list of update items, one per update position, each stamped with the app
 * version code at the time it was saved. saveUpgradeItem reads the list from preferences under
 * KEY_LIVE_UPGRADE_DATA_REPORT, replaces or appends the entry, then writes the whole list back
 * through doStore. Every save is therefore a read-modify-write of the stored object.
 */
package com.baidu.homework.activity.live.update;

import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppReportUpgradeList {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<AppReportUpgradeInfo> reportList = new ArrayList<>();

    // Replaces the stored entry for the same update position, or appends a new one.
    public static void saveUpgradeItem(AppUpdateStoreItem appUpdateStoreItem) {
        boolean found;
        if (PatchProxy.proxy(new Object[]{appUpdateStoreItem}, null, changeQuickRedirect, true, 576, new Class[]{AppUpdateStoreItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // getStoreInfo returns null when nothing is stored yet; the list then starts empty.
        AppReportUpgradeList storeInfo = getStoreInfo();
        if (storeInfo == null) {
            storeInfo = new AppReportUpgradeList();
        }
        AppReportUpgradeInfo appReportUpgradeInfo = new AppReportUpgradeInfo();
        // Stamps the entry with the version code current at save time.
        appReportUpgradeInfo.vc = LiveCommonManager.getVersionCode();
        appReportUpgradeInfo.item = appUpdateStoreItem;
        Iterator<AppReportUpgradeInfo> iterator = storeInfo.reportList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                found = false;
                break;
            }
            AppReportUpgradeInfo next = iterator.next();
            // Matching is by updatePosition only; saving an "index" item twice leaves one "index"
            // entry, now at the end of the list. The loop breaks right after removing, so the
            // iterator is not used once the list has changed.
            if (next.item.updatePosition.equals(appUpdateStoreItem.updatePosition)) {
                storeInfo.reportList.remove(next);
                storeInfo.reportList.add(appReportUpgradeInfo);
                found = true;
                break;
            }
        }
        if (!found) {
            storeInfo.reportList.add(appReportUpgradeInfo);
        }
        doStore(storeInfo);
    }

    public static void doStore(AppReportUpgradeList appReportUpgradeList) {
        if (PatchProxy.proxy(new Object[]{appReportUpgradeList}, null, changeQuickRedirect, true, 577, new Class[]{AppReportUpgradeList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the whole object, replacing whatever was under the key.
        LivePreferenceUtils.setObject(LiveCommonPreference.KEY_LIVE_UPGRADE_DATA_REPORT, appReportUpgradeList);
    }

    public static AppReportUpgradeList getStoreInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 578, new Class[0], AppReportUpgradeList.class);
        return proxy.isSupported ? (AppReportUpgradeList) proxy.result : LivePreferenceUtils.getObject(LiveCommonPreference.KEY_LIVE_UPGRADE_DATA_REPORT, AppReportUpgradeList.class);
    }
}
