/*
 * Registered as the front-end action "checkNewHomework" and marked deprecated. Calling it logs a
 * warning and finishes the hosting activity; the request data and returnCallback are never read,
 * so the page gets no reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "checkNewHomework")
@Deprecated
public class CheckNewHomeworkAction extends WebAction {
	public static ChangeQuickRedirect changeQuickRedirect;
	
	@Override
	public void onAction(Activity activity, JSONObject callbackData, HybridWebView.ActionListener returnCallback) throws JSONException {
		if (PatchProxy.proxy(new Object[]{activity, callbackData, returnCallback}, this, changeQuickRedirect, false, 930, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
			return;
		}
		LogcatHelper.logWarning("CheckNewHomeworkAction exit homework");
		// finish() only asks Android to close the activity; it is torn down after this method
		// returns.
		activity.finish();
	}
}
