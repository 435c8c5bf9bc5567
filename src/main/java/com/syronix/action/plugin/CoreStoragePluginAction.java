/*
 * Saves one key/value pair from a hybrid plugin call into H5Storage and reports whether it was
 * written. A null parameter returns without any callback. Otherwise the callback gets status 1
 * after a write, or 0 when the type matched neither store.
 */
package com.syronix.action.plugin;

import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.model.HYCore_storageModel;
import com.syronix.common.H5Storage;
import com.syronix.hybrid.plugin.call.PluginCall;

public class CoreStoragePluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPluginAction(PluginCall pluginCall,
                               final HYCore_storageModel.Param param,
                               final ResultCallback<HYCore_storageModel.Result> callback) {
        if (PatchProxy.proxy(new Object[]{pluginCall, param, callback}, this, changeQuickRedirect, false, 9277, new Class[]{PluginCall.class, HYCore_storageModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The callback is never invoked in this case.
        if (param == null) {
            return;
        }
        // The key and data are passed to storage as given, with no check for null or empty values.
        String key = param.saveKey;
        String type = param.saveType;
        String value = param.saveData;
        boolean putResult = false;
        // Type "1" goes to the cached store and "2" to putString; any other type, including null,
        // writes nothing and reports status 0.
        if (TextUtils.equals(type, "1")) {
            H5Storage.putCached(key, value);
            putResult = true;
        } else if (TextUtils.equals(type, "2")) {
            H5Storage.putString(key, value);
            putResult = true;
        }
        HYCore_storageModel.Result result = new HYCore_storageModel.Result();
        result.status = putResult ? 1L : 0L;
        callback.callback(result);
    }
}
