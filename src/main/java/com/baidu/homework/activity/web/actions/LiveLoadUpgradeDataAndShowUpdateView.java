/*
 * Handles loadDataAndShowForceUpgradeView. It reads triggerSource, courseId, lessonId, liveStage
 * and posClass from the parameters and maps the trigger source through
 * AppRequestUpdateInfo.convertTriggerSource, stopping when that mapping is empty. Otherwise it
 * requests upgrade info with the four numbers passed as strings. When the callback reports no
 * error, it asks the UpgradeService to show the force-upgrade view for the mapped value and
 * posClass. A failed request shows nothing, and an exception from the service call is only
 * printed.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.update.AppRequestUpdateInfo;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.upgrade.UpgradeService;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "loadDataAndShowForceUpgradeView")
public class LiveLoadUpgradeDataAndShowUpdateView extends WebAction {

	public static ChangeQuickRedirect changeQuickRedirect;
	private static final String URL = "url";
	
    @Override
    public void onAction(Activity mActivity, JSONObject jsonObject, HybridWebView.ActionListener listener)
            throws JSONException {
    	if (PatchProxy.proxy(new Object[]{mActivity, jsonObject, listener}, this, changeQuickRedirect, false, 1073, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mActivity == null || jsonObject == null) {
            return;
        }
        // Each request value is read from its own key; a missing key gives 0.
        int triggerSource = jsonObject.optInt("triggerSource");
        int courseId = jsonObject.optInt("courseId");
        int lessonId = jsonObject.optInt("lessonId");
        int liveStage = jsonObject.optInt("liveStage");
        String api = jsonObject.optString("posClass");
        
        // The numeric trigger source is turned back into text before mapping, so 3 becomes "3" and
        // a missing key arrives as "0".
        final String convert = AppRequestUpdateInfo.convertTriggerSource(String.valueOf(triggerSource));
        if(convert.isEmpty() && convert.length() < 1){
        	return;
        }
        
        AppRequestUpdateInfo.requestAppUpgradeInfo(String.valueOf(triggerSource), String.valueOf(courseId), String.valueOf(lessonId), String.valueOf(liveStage), new ResultCallback<NetError>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(NetError error) {
            	if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1074, new Class[]{NetError.class}, Void.TYPE).isSupported) {
                    return;
                }
            	// A null error is the success signal; any non-null NetError ends the callback
            	// without showing anything.
            	if (null == error) {
            		 try {
						ServiceLoader.getService(UpgradeService.class).showForceUpgradeView(convert, api);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
        });
    }

}
