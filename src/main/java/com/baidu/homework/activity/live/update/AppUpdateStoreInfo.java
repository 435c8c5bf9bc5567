/*
 * Holds one update item per update position, both in a lazily created singleton and as a
 * serialized copy in preferences under KEY_LIVE_FORCE_UPDATE_INFO. updateOnePostion loads the
 * stored copy, swaps in the item for its position, makes that copy the singleton and writes it
 * back. getUpdateInfo reads the stored copy rather than the singleton and filters by the task id
 * saved under KEY_LIVE_UPDATE_ID. clear empties the singleton's list and persists it; both it and
 * updateOnePostion need instance to exist, which getInstance ensures.
 */
package com.baidu.homework.activity.live.update;

import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppUpdateStoreInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by the first getInstance call and later replaced by updateOnePostion with the copy
     * loaded from preferences.
     */
    private static AppUpdateStoreInfo instance;
    private List<AppUpdateStoreItem> appUpdateInfo = new ArrayList<>();

    public static AppUpdateStoreInfo getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 591, new Class[0], AppUpdateStoreInfo.class);
        if (proxy.isSupported) {
            return (AppUpdateStoreInfo) proxy.result;
        }
        if (instance == null) {
            instance = new AppUpdateStoreInfo();
        }
        return instance;
    }

    // Force updates are always returned; optional ones only when their task differs from the stored task id.
    public AppUpdateStoreItem getUpdateInfo(String updatePosition) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{updatePosition}, this, changeQuickRedirect, false, 592, new Class[]{String.class}, AppUpdateStoreItem.class);
        if (proxy.isSupported) {
            return (AppUpdateStoreItem) proxy.result;
        }
        // Reads preferences on every call; when nothing is stored, the result is null.
        AppUpdateStoreInfo storeInfo = getStoreInfo();
        if (storeInfo != null) {
            for (AppUpdateStoreItem appUpdateStoreItem : storeInfo.appUpdateInfo) {
                // The first match in list order wins. With a stored task id of 7, an optional item
                // with taskId 7 is skipped and one with taskId 8 is returned; a forced item is
                // returned whatever its id.
                if (appUpdateStoreItem.updatePosition.equals(updatePosition) && (appUpdateStoreItem.isForceUpdate() || (getUpdateTaskId() != appUpdateStoreItem.taskId && !appUpdateStoreItem.isForceUpdate()))) {
                    return appUpdateStoreItem;
                }
            }
            return null;
        }
        return null;
    }

    public void updateOnePostion(AppUpdateStoreItem appUpdateStoreItem) {
        boolean found;
        if (PatchProxy.proxy(new Object[]{appUpdateStoreItem}, this, changeQuickRedirect, false, 596, new Class[]{AppUpdateStoreItem.class}, Void.TYPE).isSupported) {
            return;
        }
        AppUpdateStoreInfo storeInfo = getStoreInfo();
        if (storeInfo == null) {
            storeInfo = new AppUpdateStoreInfo();
        }
        Iterator<AppUpdateStoreItem> iterator = storeInfo.appUpdateInfo.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                found = false;
                break;
            }
            AppUpdateStoreItem next = iterator.next();
            // Matching is by position alone; the loop breaks right after the remove, so the
            // iterator is not used again.
            if (next.updatePosition.equals(appUpdateStoreItem.updatePosition)) {
                storeInfo.appUpdateInfo.remove(next);
                storeInfo.appUpdateInfo.add(appUpdateStoreItem);
                found = true;
                break;
            }
        }
        if (!found) {
            storeInfo.appUpdateInfo.add(appUpdateStoreItem);
        }
        // Empties the old singleton's list before replacing it, so any code still holding the old
        // object sees an empty list.
        instance.appUpdateInfo.clear();
        instance = storeInfo;
        // doStore writes instance, so it must run after the swap above.
        doStore();
    }

    private int getUpdateTaskId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 597, new Class[0], Integer.TYPE);
        // The task id is read fresh from preferences on every call.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : LivePreferenceUtils.getInt(LiveCommonPreference.KEY_LIVE_UPDATE_ID);
    }

    private void doStore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LivePreferenceUtils.setObject(LiveCommonPreference.KEY_LIVE_FORCE_UPDATE_INFO, instance);
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the singleton's list and persists the singleton, so a later getUpdateInfo finds
        // no items.
        List<AppUpdateStoreItem> list = instance.appUpdateInfo;
        if (list != null) {
            list.clear();
        }
        LivePreferenceUtils.setObject(LiveCommonPreference.KEY_LIVE_FORCE_UPDATE_INFO, instance);
    }

    private AppUpdateStoreInfo getStoreInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 600, new Class[0], AppUpdateStoreInfo.class);
        return proxy.isSupported ? (AppUpdateStoreInfo) proxy.result : LivePreferenceUtils.getObject(LiveCommonPreference.KEY_LIVE_FORCE_UPDATE_INFO, AppUpdateStoreInfo.class);
    }
}
