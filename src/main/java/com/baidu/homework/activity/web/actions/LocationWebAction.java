/*
 * Handles getLocation by reading the province, city and district strings from preferences and
 * returning them to the page in one JSON object.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "getLocation")
public class LocationWebAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity mActivity, JSONObject params,  HybridWebView.ActionListener listener) {
        if (PatchProxy.proxy(new Object[]{mActivity, params, listener}, this, changeQuickRedirect, false, 1082, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }

        String province = PreferenceUtils.getStringValue(IndexPreference.KEY_LOCATION_PROVINCELON);//省
        String city = PreferenceUtils.getStringValue(IndexPreference.KEY_LOCATION_CITY);//市
        String district = PreferenceUtils.getStringValue(IndexPreference.KEY_LOCATION_DISTRICT);//区

        // Values are put exactly as read; JSONObject.put with a null value removes the key, so an
        // unset preference may leave that key out of the reply.
        JSONObject json = new JSONObject();
        try {
            json.put("province", province);
            json.put("city", city);
            json.put("district", district);
            // The reply is sent only after all three keys have been put.
            listener.call(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
