/*
 * Saves a string from the page under a key. With saveType 1 it goes into the controller's
 * in-memory map; with saveType 2 it goes into persistent per-user storage under the shared prefix.
 * The getStorageValue action reads both back.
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

@FeAction(name = "storage")
public class StorageAction extends BaseHybridPluginAction {

    @Override
    public void onAction(H5PluginController h5Controller, CacheHybridWebView webView,
                         String url, JSONObject data, HybridWebView.ActionListener callback)
            throws JSONException {
        try {
            int saveType = data.optInt("saveType");
            String saveKey = data.optString("saveKey");
            String saveData = data.optString("saveData");
            // An empty key or empty data stores nothing, so an existing value cannot be replaced
            // with an empty string. saveType values other than 1 and 2 are ignored too.
            if (TextUtils.isEmpty(saveKey) || TextUtils.isEmpty(saveData)) {
                return;
            }
            if (saveType == 2) {
                KeyValueStore.putStringWithUser(SAVE_GROUP + "_" + saveKey, saveData);
            } else if (saveType == 1) {
                Map<String, String> map = new HashMap<>();
                if (h5Controller != null) {
                    map = h5Controller.getmMemStorage();
                }
                map.put(saveKey, saveData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
