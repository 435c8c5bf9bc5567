/*
 * Turns a web page's statistics call into an analytics event. onAction reads the event id from
 * "name" and the action type from "act". It flattens the optional "params" object into alternating
 * key and value strings. It then either sends them with the WorkEventUtils common params or, when
 * params carries actionType 1, hands them to onNlogStatEventFE, which appends the common params
 * and reports through NlogStatistics.
 */
package com.baidu.homework.action;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.stat.NlogStatistics;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.event.WorkEventUtils;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.nlog.core.Constants;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "liveStatSendData")
public class LiveStatSendDataAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    String INPUT_NAME = "name";
    String INPUT_DATA = "params";
    String INPUT_ACTION = "act";
    String INPUT_LASTFROM = "lastfrom";
    String INPUT_ORIFROM = "orifrom";

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener listener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, listener}, this, changeQuickRedirect, false, 2, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // optString yields an empty string when "name" is absent, and an empty id turns the whole
        // call into a no-op.
        String eventName = jsonObject.optString(INPUT_NAME);//事件id
        String action = jsonObject.optString(INPUT_ACTION);//事件类型
        Log.e("action", eventName);
        if (!TextUtils.isEmpty(eventName)) {
            // The evaluate-dialog preference moves from 0 to 1 the first time this event id
            // arrives; any other stored value is left as it is.
            if (eventName.equals("N9_0_1") && LivePreferenceUtils.getInt(LiveCommonPreference.KEY_LIVE_EVLUEATE_DIALOG) == 0) {
                LivePreferenceUtils.setInt(LiveCommonPreference.KEY_LIVE_EVLUEATE_DIALOG, 1);
            }
            JSONObject dataArray = jsonObject.optJSONObject(INPUT_DATA);
            // A missing "params" object, or one that is not an object, sends the event with the
            // common params only.
            if (dataArray == null) {
                WorkEventUtils.sendEventWithCommonParams(eventName);
                return;
            } else {
                // Pairs are flattened in iteration order, so {"a":"x","b":2} becomes
                // ["a","x","b","2"]; optString renders non-string values as text.
                ArrayList<String> keyValues = new ArrayList<String>();
                Iterator<String> iterator = dataArray.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = dataArray.optString(key);
                    if (key != null && value != null) {
                        keyValues.add(key);
                        keyValues.add(value);
                    }
                }
                String[] keyValueArray = keyValues.toArray(new String[keyValues.size()]);

                //actionType为1时走nlog统计
                if (dataArray.has("actionType") && dataArray.optInt("actionType") == 1) {
                    onNlogStatEventFE(eventName, action, keyValueArray);
                } else {
                    WorkEventUtils.sendEventWithCommonParams(eventName, keyValueArray);
                }
            }
        }
    }

    /**
     * Page params come first and common params after: with params {"k","v"} and two common
     * entries, items holds four strings in that order. A null or empty params array sends the
     * common params alone, and any exception is swallowed, so the page call never fails here.
     */
    public static void onNlogStatEventFE(String eventName, String actionType, String... params) {
        if (PatchProxy.proxy(new Object[]{eventName, actionType, params}, null, changeQuickRedirect, true, 3, new Class[]{String.class, String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String[] commonParams = WorkEventUtils.getCommonParams();
            // actionType is the raw "act" string from the page, turned into a Constants.ActionType
            // here.
            Constants.ActionType action = Constants.ActionType.getType(actionType);
            if (params == null || params.length == 0) {
                NlogStatistics.onActionEventWithParams(eventName, action, commonParams);
            } else {
                String[] items = new String[params.length + commonParams.length];
                System.arraycopy(params, 0, items, 0, params.length);
                System.arraycopy(commonParams, 0, items, params.length, commonParams.length);
                NlogStatistics.onActionEventWithParams(eventName, action, items);
            }
        } catch (Exception e) {
        }
    }
}
