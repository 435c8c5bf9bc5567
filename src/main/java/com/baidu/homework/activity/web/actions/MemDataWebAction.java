/*
 * Lets the page store and read string values in a map kept in memory. "op" chooses set or get, and
 * "k" and "v" carry the key and value. "g" equal to "true" selects the global map from
 * ZybBaseActivity instead of the current activity's map. Only ZybBaseActivity hosts are served,
 * and any other op does nothing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import androidx.collection.ArrayMap;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONObject;

@FeAction(name = "memData")
public class MemDataWebAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity mActivity, JSONObject params,  HybridWebView.ActionListener listener) {
        if (PatchProxy.proxy(new Object[]{mActivity, params, listener}, this, changeQuickRedirect, false, 1085, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }

        if(mActivity instanceof ZybBaseActivity) {
            String op = params.optString("op");
            ArrayMap<String, String> memData = null;
            // Any value of g other than the exact text true, including a missing key, uses the
            // per-activity map.
            if("true".equals(params.optString("g"))) {
                memData = ZybBaseActivity.getGlobalMemData();
            } else {
                memData = ((ZybBaseActivity) mActivity).getMemData();
            }

            if("set".equals(op)) {
                String key = params.optString("k");
                String value = params.optString("v");
                if(key != null && value != null) {
                    // An existing entry for the same key is replaced.
                    memData.put(key, value);
                }
            } else if("get".equals(op)) {
                String key = params.optString("k");
                if(key != null) {
                    try {
                        // The stored value is returned under "result"; for an unknown key get
                        // yields null, and put with null drops the key, so the reply is an empty
                        // object.
                        listener.call(new JSONObject().put("result", memData.get(key)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
