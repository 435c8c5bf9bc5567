/*
 * Copies the window settings of a hybrid plugin call into one reusable WindowConfigBean and asks
 * the page behind the call to apply them. Nested share and dialog data are converted by the static
 * helpers of the share and dialog plugin actions. A non-empty share icon is stored in ParamCache
 * under a fixed key. The page is reached only through a JSPluginCall; for other call types the
 * bean is filled but nothing is applied.
 */
package com.syronix.action.plugin;

import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.core.CoreWindowConfigAction;
import com.syronix.action.model.HYCore_windowConfigModel;
import com.syronix.hybrid.plugin.call.JSPluginCall;
import com.syronix.hybrid.plugin.call.PluginCall;
import com.syronix.page.HybridPage;
import com.syronix.page.utils.ParamCache;

public class CoreWindowConfigPluginAction extends AbsPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * There is one bean per action instance. Every call overwrites its fields and passes the same
     * object to applyWindowConfig again.
     */
    protected CoreWindowConfigAction.WindowConfigBean windowConfigBean = new CoreWindowConfigAction.WindowConfigBean();

    public void onPluginAction(PluginCall pluginCall,
                               HYCore_windowConfigModel.Param param,
                               ResultCallback<HYCore_windowConfigModel.Result> callback) {
        if (PatchProxy.proxy(new Object[]{pluginCall, param, callback}, this, changeQuickRedirect, false, 9278, new Class[]{PluginCall.class, HYCore_windowConfigModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (param == null) {
            return;
        }

        HybridPage baseHybridInterface = null;
        if (pluginCall instanceof JSPluginCall) {
            baseHybridInterface = ((JSPluginCall) pluginCall).getBaseHybridInterface();
        }
        // The call's callback is cast to the web view action listener and handed to the page
        // together with the config.
        HybridWebView.ActionListener actionListener = (HybridWebView.ActionListener) pluginCall.getCallback();
        windowConfigBean.hideStatusBar = (int) param.hideStatusBar;
        windowConfigBean.hideNavBar = (int) param.hideNavBar;
        windowConfigBean.navBarBgColor = param.navBarBgColor;
        windowConfigBean.staBarStyle = (int) param.staBarStyle;
        String shareBtnBgImg = param.shareBtnBgImg;
        // An empty or null icon leaves any earlier cached value under this key in place.
        if (!TextUtils.isEmpty(shareBtnBgImg)) {
            ParamCache.put("baseHybridShareIcon", shareBtnBgImg);
        }
        windowConfigBean.shareData = CoreSharePluginAction.getCommonShareBean(param.shareData);
        windowConfigBean.showShareBtn = (int) param.showShareBtn;
        windowConfigBean.title = param.title;
        windowConfigBean.allLight = (int) param.allLight;
        windowConfigBean.backShowDialog = (int) param.backShowDialog;
        windowConfigBean.blockNavigateBack = (int) param.blockNavigateBack;
        windowConfigBean.navBarBorderColor = param.navBarBorderColor;
        windowConfigBean.showCustomBtn = (int) param.showCustomBtn;
        windowConfigBean.customBtnBgImg = param.customBtnBgImg;
        // A null dialogData gives a null dialog bean here, because getDialogBean returns null for
        // null input.
        windowConfigBean.dialogData = CoreShowDialogPluginAction.getDialogBean(param.dialogData);

        windowConfigBean.titleWeight = (int) param.titleWeight;
        windowConfigBean.customText = param.customText;
        windowConfigBean.customTextWeight = (int) param.customTextWeight;
        windowConfigBean.customTextColor = param.customTextColor;
        windowConfigBean.customBtnBgImg2 = param.customBtnBgImg2;
        windowConfigBean.showCustomBtn2 = (int) param.showCustomBtn2;
        windowConfigBean.leftBtnImg = param.leftBtnImg;
        windowConfigBean.navBarLayout = (int) param.navBarLayout;
        windowConfigBean.titleColor = param.titleColor;

        // The page is null when the call is not a JSPluginCall or the call returns no page. In
        // that case nothing is applied, though the bean still holds the new values.
        if (baseHybridInterface != null) {
            baseHybridInterface.applyWindowConfig(windowConfigBean, actionListener);
        }
    }
}
