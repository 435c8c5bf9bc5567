/*
 * Looks up the router's DownloadService, passes the page's file details to it, and turns the
 * service's boolean answer into a numeric status for the page.
 */
package com.syronix.action.plugin;

import com.baidu.homework.base.ResultCallback;
import com.syronix.action.model.HYCore_downloaderModel;
import com.syronix.export.DownloadService;
import com.syronix.export.DownloaderCallback;
import com.syronix.export.HybridManager;
import com.syronix.hybrid.plugin.call.PluginCall;

/**
 * Downloads a file for the page through the router's DownloadService; status 1 is success.
 */
public class CoreDownloaderPluginAction extends AbsPluginAction<HYCore_downloaderModel.Param, HYCore_downloaderModel.Result> {

    @Override
    public void onPluginAction(PluginCall call, HYCore_downloaderModel.Param param, final ResultCallback<HYCore_downloaderModel.Result> callback) {
        DownloadService service = HybridManager.getInstance().getRouter().getDownloadService();
        // Either gap reports the action as not found through the PluginCall, and in that case the
        // page's callback is never called.
        if (service == null || param == null) {
            call.onActionNotFound();
            return;
        }
        // param.type is a long narrowed to int for the service. The answer arrives later through
        // DownloaderCallback and may come after onPluginAction has returned.
        service.download(call.getActivity(), (int) param.type, param.url, param.fileName, param.path, new DownloaderCallback() {
            @Override
            public void downloaderCallback(boolean result) {
                HYCore_downloaderModel.Result answer = new HYCore_downloaderModel.Result();
                // For example, a successful download gives status 1 and any failure gives 0.
                answer.status = result ? 1L : 0L;
                callback.callback(answer);
            }
        });
    }
}
