/*
 * Web bridge action registered as liveNlog: reads an event name and an optional flat params object
 * from the page's JSON and sends them as a stat event whose extras are alternating key and value
 * strings. Null data or an empty name sends nothing.
 */
package com.syronix.airclass.live.log;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.event.StatEvent;
import com.baidu.homework.livecommon.event.StatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.nlog.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "liveNlog")
public class LiveNLogAction extends WebAction {

	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
    public void onAction(Activity activity, JSONObject data, HybridWebView.ActionListener listener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, data, listener}, this, changeQuickRedirect, false, 9362, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        String eventName = data.optString("name");
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        JSONObject params = data.optJSONObject("params");
        StatEvent event = new StatEvent("", eventName);
        // Without params, the event goes out with no extra fields.
        if (params == null) {
            StatUtils.sendStat(event);
            return;
        }
        ArrayList<String> pairs = new ArrayList<>();
        Iterator<String> interator = params.keys();
        while (interator.hasNext()) {
            String key = interator.next();
            // optString turns numbers, booleans and nested objects into their string form, so
            // every value sent is a string.
            String value = params.optString(key);
            if (key == null || value == null) {
                continue;
            }
            boolean isMobile = StatisticsUtils.INSTANCE.isMobile(value);
            // In debuggable builds, any value the utility identifies as a mobile number is dropped
            // along with its key, so the list still holds whole pairs.
            if (LiveCommonManager.isDebuggable() && isMobile) {
                //debug环境对手机号不打点
                continue;
            }
            // Key then value, so {"a":1,"b":"x"} becomes [a, 1, b, x], in the order the JSON
            // iterator yields the keys.
            pairs.add(key);
            pairs.add(value);
        }
        StatUtils.sendStat(event, pairs.toArray(new String[pairs.size()]));
    }
}
