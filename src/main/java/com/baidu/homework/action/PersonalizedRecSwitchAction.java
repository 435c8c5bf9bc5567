/*
 * Answers the web page's "getPersonalizedRecSwitch" request by reading a stored boolean preference
 * and calling back with a JSON object whose "switch" field is 1 when it is true and 0 otherwise.
 * Nothing is sent when no callback is given.
 */
package com.baidu.homework.action;

import android.app.Activity;

import com.baidu.homework.activity.user.preference.UserSettingPreference;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取个性化推荐开关状态
 */
@FeAction(name = "getPersonalizedRecSwitch")
public class PersonalizedRecSwitchAction extends WebAction {

	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onAction(Activity activity, JSONObject args, HybridWebView.ActionListener callback) {
		// When a Robust hot-fix patch is loaded for this method, PatchProxy runs the patch and
		// reports isSupported, so the body below is skipped.
		if (PatchProxy.proxy(new Object[]{activity, args, callback}, this, changeQuickRedirect, false, 26, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
			return;
		}
		if (callback != null) {
			JSONObject json = new JSONObject();
			try {
				// The settings' switch stores true while recommendations are on (the default).
				boolean isOpen = PreferenceUtils.getBoolean(UserSettingPreference.IS_OPEN_COURSE_RECOMMEND);
				//是否打开个性化推荐开关
				json.put("switch", isOpen ? 1 : 0);
				callback.call(json);
			} catch (JSONException e) {
				e.printStackTrace();
				// Even if building the JSON fails, the page still gets a reply, just an empty
				// object without the "switch" field.
				callback.call(new JSONObject());
			}
		}
	}
}
