/*
 * Returns a value the page saved earlier through the storage action. Type 1 reads the controller's
 * in-memory map, and type 2 reads persistent per-user storage under the shared key prefix. The
 * result goes back through the callback.
 */
package com.syronix.plugin.action;

import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.common.datastorage.KeyValueStore;
import com.syronix.plugin.H5PluginController;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5 通过该协议获取保存在壳中的数据
 */
@FeAction(name = "getStorageValue")
public class GetStorageValueAction extends BaseHybridPluginAction {

    @Override
    public void onAction(H5PluginController h5Controller, CacheHybridWebView webView,
                         String url, JSONObject data, HybridWebView.ActionListener callback)
            throws JSONException {
        // If there is no callback, no data or an empty key, nothing is sent back at all.
        if (callback == null) {
            return;
        }
        if (data == null) {
            return;
        }
        try {
            int saveType = data.optInt("saveType");
            String saveKey = data.optString("saveKey");
            if (TextUtils.isEmpty(saveKey)) {
                return;
            }
            String saveValue = "";
            Map<String, String> memStorage = null;
            if (h5Controller != null) {
                memStorage = h5Controller.getmMemStorage();
            }
            if (memStorage == null) {
                memStorage = new HashMap<String, String>();
            }

            if (saveType == 1) {
                saveValue = memStorage.get(saveKey);
            } else if (saveType == 2) {
                saveValue = KeyValueStore.getStringWithUser(SAVE_GROUP + "_" + saveKey);
                saveValue = (saveValue == null ? "" : saveValue);
            }
            // A value missing from the memory map is sent as the bare text null. Anything else is
            // wrapped in double quotes, so an unknown saveType or an absent persistent value
            // yields two quote characters.
            callback.call((saveValue == null ? "" + saveValue : "\"" + saveValue + "\""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
