/*
 * Logs a statistics event named by the page. onAction needs a non-null param with an action key.
 * When a params object is also present, its entries are flattened into a key-value array and
 * logged with onEventWithParams; otherwise the bare event is logged with onEvent. Nothing is sent
 * back to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.stat.StatLogger;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class StatWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.ActionListener callback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{activity, param, callback}, this, changeQuickRedirect, false, 1150, new Class[]{
            Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported && param != null && param.has("action")) {
            String action = param.getString("action");
            String[] fields = null;
            if (param.has("params")) {
                // getJSONObject throws JSONException when params is not an object, and onAction
                // passes that exception on to its caller.
                JSONObject params = param.getJSONObject("params");
                // Flattened as key, value, key, value, ...
                fields = new String[(params.length() * 2)];
                Iterator<String> keys = params.keys();
                int index = 0;
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each pass fills two slots and moves index forward by two. For example,
                    // {"a":1,"b":"x"} gives ["a","1","b","x"], in the order keys() yields them.
                    int valueIndex = index + 1;
                    fields[index] = key;
                    fields[valueIndex] = params.getString(key);
                    index = valueIndex + 1;
                }
            }
            if (fields == null) {
                StatLogger.onEvent(action);
            } else {
                StatLogger.onEventWithParams(action, fields);
            }
        }
    }
}
