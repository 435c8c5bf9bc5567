/*
 * Serves the core_getStorage hybrid call by reading a value from H5Storage under param.saveKey and
 * returning it as Result.data. saveType chooses between the cached read and the getString read.
 */
package com.syronix.action.plugin;

import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.model.HYCore_getStorageModel;
import com.syronix.common.H5Storage;
import com.syronix.hybrid.plugin.call.PluginCall;

public class CoreGetStoragePluginAction {

    private static final String ERROR_MSG = "core_getStorage参数不正确";
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPluginAction(PluginCall call, HYCore_getStorageModel.Param param, ResultCallback<HYCore_getStorageModel.Result> responseCall) {
        if (PatchProxy.proxy(new Object[]{call, param, responseCall}, this, changeQuickRedirect, false, 9226, new Class[]{PluginCall.class, HYCore_getStorageModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A null param is answered with status 0 and ERROR_MSG, and data is not set in that
            // reply.
            if (param == null) {
                HYCore_getStorageModel.Result result = new HYCore_getStorageModel.Result();
                result.status = 0;
                result.message = ERROR_MSG;
                responseCall.callback(result);
                return;
            }
            String data = "";
            final String key = param.saveKey;
            String type = param.saveType;
            // saveType "1" reads the cached value and "2" reads through getString; any other type
            // yields empty data.
            if (TextUtils.equals(type, "1")) {
                data = H5Storage.getCached(key);
            } else if (TextUtils.equals(type, "2")) {
                data = H5Storage.getString(key);
            }

            // Null or empty reads are normalized to an empty string, so a successful reply always
            // carries non-null data.
            if (TextUtils.isEmpty(data)) {
                data = "";
            }
            HYCore_getStorageModel.Result result = new HYCore_getStorageModel.Result();
            result.data = data;
            responseCall.callback(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
