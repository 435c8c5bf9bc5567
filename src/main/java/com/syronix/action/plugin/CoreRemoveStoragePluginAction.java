/*
 * Always answers exactly once. The result is status 1 when saveType names one of the two stores
 * and 0 otherwise, for example for "3", null or a null param.
 */
package com.syronix.action.plugin;

import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.syronix.action.model.HYCore_removeStorageModel;
import com.syronix.common.H5Storage;
import com.syronix.hybrid.plugin.call.PluginCall;

/**
 * Removes a value that the page stored: type "1" from the cached store, "2" from the persistent
 * one, as the storage action wrote it.
 */
public class CoreRemoveStoragePluginAction extends AbsPluginAction<HYCore_removeStorageModel.Param, HYCore_removeStorageModel.Result> {

    @Override
    public void onPluginAction(PluginCall call, HYCore_removeStorageModel.Param param, ResultCallback<HYCore_removeStorageModel.Result> callback) {
        boolean removed = false;
        // TextUtils.equals compares text and accepts null, so a missing saveType falls through to
        // status 0 without an exception.
        if (param != null && TextUtils.equals(param.saveType, "1")) {
            H5Storage.removeCached(param.saveKey);
            // removed only records that a store was chosen. It does not tell whether the key
            // existed in that store.
            removed = true;
        } else if (param != null && TextUtils.equals(param.saveType, "2")) {
            H5Storage.removeString(param.saveKey);
            removed = true;
        }
        HYCore_removeStorageModel.Result result = new HYCore_removeStorageModel.Result();
        result.status = removed ? 1L : 0L;
        callback.callback(result);
    }
}
