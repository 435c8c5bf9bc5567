/*
 * Opens the host's image browser for a list of image URLs sent by the page, starting at a
 * requested index. The browser service comes from the hybrid router; without one, the call is
 * reported as not found. The result callback is never invoked on any path.
 */
package com.syronix.action.plugin;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.model.HYCore_showImgBrowserModel;
import com.syronix.export.HybridManager;
import com.syronix.export.ImageBrowserService;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.syronix.hybrid.util.HybridLogUtils;

import java.util.List;

public class CoreImageBrowserPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPluginAction(PluginCall call, HYCore_showImgBrowserModel.Param requestParam, ResultCallback<HYCore_showImgBrowserModel.Result> resultCallback) {
        if (PatchProxy.proxy(new Object[]{call, requestParam, resultCallback}, this, changeQuickRedirect, false, 9241, new Class[]{PluginCall.class, HYCore_showImgBrowserModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported || requestParam == null) {
            return;
        }
        Activity activity = call.getActivity();
        ImageBrowserService browserService = HybridManager.getInstance().getRouter().getImageBrowserService();
        if (browserService != null) {
            // Both values are narrowed to int. An out-of-range index, such as 5 with three images
            // or -1, is reset to 0 so the browser starts on an existing image.
            int index = (int) requestParam.index;
            int showDownloadBtn = (int) requestParam.showDownloadBtn;
            List<String> urlList = requestParam.imgUrl;
            if (urlList != null && urlList.size() > 0) {
                // Copies the list, in order, into the array form that show takes.
                String[] urlArray = new String[urlList.size()];
                for (int i = 0; i < urlList.size(); i++) {
                    urlArray[i] = urlList.get(i);
                }
                if (index > urlList.size() - 1 || index < 0) {
                    index = 0;
                }
                browserService.show(activity, urlArray, index, showDownloadBtn);
                return;
            }
            // A null or empty list only logs an error; nothing is shown and the page gets no
            // reply.
            HybridLogUtils.e("没有图片可展示，请检查FE参数是否正确");
            return;
        }
        call.onActionNotFound();
    }
}
