/*
 * Implements UpgradeService for app update checks and prompts. The check is delegated to
 * UpdateChecker. The prompt reads cached update details for a position from AppUpdateStoreInfo and
 * shows them through DialogUtil on the current top activity.
 */
package com.baidu.homework.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.baidu.homework.activity.live.update.AppUpdateStoreInfo;
import com.baidu.homework.activity.live.update.AppUpdateStoreItem;
import com.baidu.homework.activity.update.UpdateChecker;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework_livecommon.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.spi.service.upgrade.UpgradeService;

public class UpdateServiceImpl implements UpgradeService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean judgeAndDoUpdate(String updatePosition, String pageSource) {
        // Both inputs go unchanged to UpdateChecker, whose result is returned. Only this method
        // offers the call to PatchProxy first.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{updatePosition, pageSource}, this, changeQuickRedirect, false, 8483, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        Log.w("CommonService", "judgeAndDoUpdate: ");
        return UpdateChecker.checkUpdate(updatePosition, pageSource);
    }

    /**
     * An alert on the top screen with the update's title and text; its button opens the download
     * url. A forced update has no later button and can't be dismissed.
     */
    @Override
    public void showForceUpgradeView(String position, String api) {
        final AppUpdateStoreItem item = AppUpdateStoreInfo.getInstance().getUpdateInfo(position);
        final Activity activity = BaseApplication.getTopActivity();
        // Nothing is shown when no details are stored for the position, when needUpdate is 0, or
        // when no activity is on top.
        if (item == null || item.needUpdate == 0 || activity == null) {
            return;
        }
        // Decides both whether the later button exists and the boolean passed to DialogUtil after
        // updateDesc.
        boolean force = item.isForceUpdate();
        new DialogUtil().showDialog(activity, item.updateTitle, activity.getString(R.string.live_update_now),
                force ? null : activity.getString(R.string.live_update_later), new DialogUtil.DialogButtonListener() {
                    @Override
                    public void OnLeftButtonClick() {
                        // The left button is the update-now button; it opens updateUrl with
                        // ACTION_VIEW, and Uri.parse throws if updateUrl is null.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.updateUrl)));
                    }

                    @Override
                    public void OnRightButtonClick() {
                    }
                }, item.updateDesc, !force, false, null);
    }
}
