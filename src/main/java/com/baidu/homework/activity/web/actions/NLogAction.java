/*
 * Sends a statistics event named by the page's "name" to NlogStatistics, with the optional "data"
 * object flattened into alternating key and value strings. Without data the plain onEvent is used,
 * and an empty or missing name sends nothing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NLogAction extends WebAction {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key that holds the event name in the request; INPUT_DATA below names the key for its
     * parameters.
     */
    String INPUT_NAME = "name";
    String INPUT_DATA = "data";
    @Override
    public void onAction(Activity mActivity, JSONObject jsonObject, HybridWebView.ActionListener listener)
            throws JSONException {
        if (PatchProxy.proxy(new Object[]{mActivity, jsonObject, listener}, this, changeQuickRedirect, false, 1087, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        String eventName = jsonObject.optString(INPUT_NAME);
        if (!TextUtils.isEmpty(eventName)) {
            JSONObject data = jsonObject.optJSONObject(INPUT_DATA);
            // A "data" value that is missing or not a JSON object takes the path without
            // parameters.
            if (data == null) {
                NlogStatistics.onEvent(eventName);
            } else {
                // optString turns each value into text, so {"id":7} becomes ["id","7"]; an empty
                // data object still goes through onEventWithParams with an empty array.
                List<String> list = new ArrayList<String>();
                Iterator<String> it = data.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    String value = data.optString(key);
                    if (key != null && value != null) {
                        list.add(key);
                        list.add(value);
                    }
                }
                NlogStatistics.onEventWithParams(eventName, list.toArray(new String[list.size()]));
            }
        }
    }
}
