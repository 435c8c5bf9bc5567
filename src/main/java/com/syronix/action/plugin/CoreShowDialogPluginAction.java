/*
 * Turns a dialog request from a hybrid plugin call into a dialog bean, shows the dialog on the
 * call's activity, and reports the clicked button back through the result callback. onPluginAction
 * converts the parameters with getDialogBean and hands the bean to showDialog, whose click
 * listener wraps the button string in a result. getDialogBean is public and static, so other
 * actions reuse the same field mapping. Each method first asks the Robust PatchProxy whether a
 * patch replaces it.
 */
package com.syronix.action.plugin;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.core.CoreShowDialogAction;
import com.syronix.action.data.PluginDialogData;
import com.syronix.action.model.HYCore_showDialogModel;
import com.syronix.action.utils.CoreDialogFromActionUtils;
import com.syronix.hybrid.plugin.call.PluginCall;

public class CoreShowDialogPluginAction extends AbsPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPluginAction(PluginCall pluginCall, HYCore_showDialogModel.Param param, final ResultCallback<HYCore_showDialogModel.Result> callback) {
        // When a hot patch is installed for this method, PatchProxy runs it and reports
        // isSupported, so the original body is skipped.
        if (PatchProxy.proxy(new Object[]{pluginCall, param, callback}, this, changeQuickRedirect, false, 9273, new Class[]{PluginCall.class, HYCore_showDialogModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        CoreShowDialogAction.DialogBean dialogBean = getDialogBean(param);
        showDialog(pluginCall.getActivity(), dialogBean, callback);
    }

    /**
     * 弹框
     */
    private void showDialog(Activity activity, CoreShowDialogAction.DialogBean dialogBean, final ResultCallback<HYCore_showDialogModel.Result> callback) {
        if (PatchProxy.proxy(new Object[]{activity, dialogBean, callback}, this, changeQuickRedirect, false, 9274, new Class[]{Activity.class, CoreShowDialogAction.DialogBean.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A result is delivered only when a button is clicked, and only if the callback is not
        // null; otherwise the click is ignored.
        CoreDialogFromActionUtils.showDialog(activity, dialogBean, new CoreDialogFromActionUtils.IOnButtonClick() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onButtonClick(String res) {
                if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 9276, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                HYCore_showDialogModel.Result result = new HYCore_showDialogModel.Result();
                result.res = res;
                if (callback != null) {
                    callback.callback(result);
                }
            }
        });
    }

    public static CoreShowDialogAction.DialogBean getDialogBean(PluginDialogData pluginDialogData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pluginDialogData}, null, changeQuickRedirect, true, 9275, new Class[]{PluginDialogData.class}, CoreShowDialogAction.DialogBean.class);
        if (proxyResult.isSupported) {
            return (CoreShowDialogAction.DialogBean) proxyResult.result;
        }
        // A null input yields a null bean, which callers such as the window config action store as
        // it is.
        if (pluginDialogData == null) {
            return null;
        }
        CoreShowDialogAction.DialogBean dialogBean = new CoreShowDialogAction.DialogBean();
        dialogBean.title = pluginDialogData.title;
        dialogBean.description = pluginDialogData.description;
        dialogBean.negative = pluginDialogData.negativeText;
        dialogBean.positive = pluginDialogData.positiveText;
        dialogBean.neutral = pluginDialogData.neutralText;
        // cancelOutside is narrowed to an int for the bean, while the text fields are copied
        // unchanged.
        dialogBean.cancelOutSide = (int) pluginDialogData.cancelOutside;
        return dialogBean;
    }
}
