/*
 * Keeps per-request state across two paths. onPluginAction stores the service and a one-shot
 * FetchImgCallback, then starts fetchImg with the shared model. If the picture comes back as an
 * Activity result, onActivityResult takes the pending callback and either uploads the camera
 * result into that model or answers failure at once. Clearing fetchCallback on both paths means
 * that a later activity result does nothing once an answer has been given.
 */
package com.syronix.action.plugin;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.model.HYCore_fetchImgModel;
import com.syronix.export.FetchImgCallback;
import com.syronix.export.FetchImgResultModel;
import com.syronix.export.FetchImgService;
import com.syronix.export.FetchImgToAppModel;
import com.syronix.export.HybridManager;
import com.syronix.hybrid.plugin.call.PluginCall;

/**
 * Takes or picks a picture for the page through the router's FetchImgService and uploads it; the
 * page gets the picture's id and size, or status 0.
 */
public class CoreFetchImgPluginAction extends AbsPluginAction<HYCore_fetchImgModel.Param, HYCore_fetchImgModel.Result> {

    /**
     * A single model reused by every request on this action: fetchImg fills it and
     * uploadCameraResult reads it. Nothing here resets it between requests.
     */
    private final FetchImgToAppModel model = new FetchImgToAppModel();
    private FetchImgService service;
    private FetchImgCallback fetchCallback;

    @Override
    public void onPluginAction(PluginCall call, HYCore_fetchImgModel.Param param, final ResultCallback<HYCore_fetchImgModel.Result> callback) {
        service = HybridManager.getInstance().getRouter().getFetchImgService();
        if (service == null || call.getActivity() == null) {
            call.onActionNotFound();
            return;
        }
        fetchCallback = new FetchImgCallback() {
            @Override
            public void fetchImgCallback(boolean success, FetchImgResultModel picture) {
                // Clears the field only if no newer request has replaced it, so a late answer to
                // an older request does not drop the newer pending callback.
                if (fetchCallback == this) {
                    fetchCallback = null;
                }
                HYCore_fetchImgModel.Result result = new HYCore_fetchImgModel.Result();
                result.status = success ? 1L : 0L;
                // A null picture leaves pid, width and height at their defaults, so the page gets
                // only the status.
                if (picture != null) {
                    result.pid = picture.getPid();
                    result.width = picture.getWidth();
                    result.height = picture.getHeight();
                }
                callback.callback(result);
            }
        };
        // A null param means cameraMode 0 and cameraType 0. When present, both longs are narrowed
        // to int.
        service.fetchImg(call.getActivity(), param == null ? 0 : (int) param.cameraMode,
                param == null ? 0 : (int) param.cameraType, model, fetchCallback);
    }

    /**
     * The camera's picture is uploaded; a cancelled camera answers status 0.
     */
    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        // requestCode is not compared. Any activity result with a pending request is taken as the
        // camera's answer.
        if (service == null || fetchCallback == null) {
            return;
        }
        // The callback is taken and cleared before use, so a second activity result for the same
        // request finds nothing pending.
        FetchImgCallback pending = fetchCallback;
        fetchCallback = null;
        if (resultCode == Activity.RESULT_OK) {
            service.uploadCameraResult(activity, model, pending);
        } else {
            pending.fetchImgCallback(false, new FetchImgResultModel());
        }
    }
}
