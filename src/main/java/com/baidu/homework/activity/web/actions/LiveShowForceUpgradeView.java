/*
 * Handles liveShowForceUpgradeView. It copies the fields of the nested updateData object into an
 * AppUpdateStoreItem and stores that item in the AppUpdateStoreInfo singleton through
 * updateOnePostion. It then asks the UpgradeService to show the force-upgrade view for the same
 * updatePosition and the top-level posClass. The item is always stored before the view is
 * requested.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.update.AppUpdateStoreInfo;
import com.baidu.homework.activity.live.update.AppUpdateStoreItem;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.upgrade.UpgradeService;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "liveShowForceUpgradeView")
public class LiveShowForceUpgradeView extends WebAction {

	public static ChangeQuickRedirect changeQuickRedirect;
	private static final String URL = "url";
	
    @Override
    public void onAction(Activity mActivity, JSONObject jsonObject, HybridWebView.ActionListener listener)
            throws JSONException {
    	if (PatchProxy.proxy(new Object[]{mActivity, jsonObject, listener}, this, changeQuickRedirect, false, 1080, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mActivity == null || jsonObject == null) {
            return;
        }

        jsonObject.optString(URL);
        // A missing "updateData" object ends the action here.
        JSONObject updateData = jsonObject.optJSONObject("updateData");
        if (updateData == null) {
            return;
        }

        String updatePosition = updateData.optString("updatePosition");//升级上报位置
        String updateTitle = updateData.optString("updateTitle");
        String updateDes = updateData.optString("updateDesc");
        String url = updateData.optString("updateUrl");
        // needUpdate is read as a number, so an absent or non-numeric value gives 0.
        int needUpdate = updateData.optInt("needUpdate");
        updateData.optInt("taskId");
        String md5 = updateData.optString("packMd5");
        // posClass is read from the outer object, not from updateData.
        String api = jsonObject.optString("posClass");
        AppUpdateStoreItem item = new AppUpdateStoreItem();
        item.updateUrl = url;
        item.updateTitle = updateTitle;
        item.updateDesc = updateDes;
        item.updatePosition = updatePosition;
        item.needUpdate = needUpdate;
        item.packMd5 = md5;
        // The stored entry keeps the six fields set above.
        AppUpdateStoreInfo.getInstance().updateOnePostion(item);
        try {
            // Exceptions from finding or calling the service are printed and swallowed, and the
            // item stays stored.
            ServiceLoader.getService(UpgradeService.class).showForceUpgradeView(updatePosition, api);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
