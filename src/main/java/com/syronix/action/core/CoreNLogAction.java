/*
 * Reports a statistics event from web code: it takes an event name, optionally flattens a "param"
 * object into alternating key and value strings, and forwards them to NlogUtils with the fixed
 * value 100. The listener is answered with an empty JSON object only after a non-empty name was
 * reported. Any exception inside the try block, including one from the listener call, is printed
 * and swallowed, so the page then gets no reply.
 */
package com.syronix.action.core;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.base.HybridWebAction;
import com.syronix.hybrid.util.NlogUtils;
import com.dradenor.nlog.core.Constants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Deprecated
 * Web上报NLog操作
 * <p>
 * Param Example:
 * ---------------------
 * {
 * <p>
 * // NLog码
 * "name": "100a_xxxx",
 * <p>
 * // Nlog 上报参数列表，非必填
 * "param": {"key1":"value1", "key2":"value2"}
 * <p>
 * // Nlog行为ClickActionType，非必填
 * "act": "click"
 * <p>
 * }
 */
@Deprecated
public class CoreNLogAction extends HybridWebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionListener actionListener) throws JSONException {
        // A null params object ends the call silently without replying.
        if (params == null) {
            return;
        }

        try {
            String name = params.optString("name");
            if (!TextUtils.isEmpty(name)) {
                JSONObject param = params.optJSONObject("param");
                String act = params.optString("act");
                if (param == null) {
                    NlogUtils.INSTANCE.statDeprecated(name, 100);
                } else {
                    // Example: {"a":"1","b":"2"} becomes ["a","1","b","2"], in the order the key
                    // iterator returns.
                    List<String> paramsList = new ArrayList<>();
                    Iterator<String> keys = param.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = param.optString(key);
                        if (key != null && value != null) {
                            paramsList.add(key);
                            paramsList.add(value);
                        }
                    }

                    // Sizing the array from the list gives an exact fit, so no trailing null slots
                    // reach statDeprecated.
                    String[] args = paramsList.toArray(new String[paramsList.size()]);

                    Constants.ActionType.getType(act);
                    NlogUtils.INSTANCE.statDeprecated(name, 100, args);
                }
                actionListener.call("{}");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
