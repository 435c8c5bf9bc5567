/*
 * Handles the core_exit hybrid call by finishing the calling activity, but only when the call is a
 * JSPluginCall whose hybrid page is non-null.
 */
package com.syronix.action.plugin;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.model.HYCore_exitModel;
import com.syronix.hybrid.plugin.call.JSPluginCall;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.syronix.page.HybridPage;

/**
 * core_exit 插件
 */
public class CoreExitWebPluginAction extends AbsPluginAction<HYCore_exitModel.Param, HYCore_exitModel.Result> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onPluginAction(PluginCall call, HYCore_exitModel.Param param, ResultCallback<HYCore_exitModel.Result> responseCall) {
        // If a Robust patch is set in changeQuickRedirect and supports this method, the patch runs
        // instead and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{call, param, responseCall}, this, changeQuickRedirect, false, 9213, new Class[]{PluginCall.class, HYCore_exitModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // No path here invokes responseCall, so the page gets no reply, and other call types are
        // ignored.
        if (call instanceof JSPluginCall){
            HybridPage pluginPage = ((JSPluginCall) call).getBaseHybridInterface();
            if(pluginPage != null){
                // The page's activity closes (Activity's setProgress is final, so a page can't
                // make it close); backWindow is not read.
                call.getActivity().finish();
            }
        }
    }
}
