/*
 * Copies the page's text to the system clipboard as plain text, optionally shows a toast with a
 * hint, and then sends an empty result. Empty content ends the call without any result, and a
 * failure while copying is printed and also sends none.
 */
package com.syronix.action.plugin;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.model.HYCore_copyToClipboardModel;
import com.syronix.hybrid.plugin.call.PluginCall;

public class CoreCopyToClipboardPluginAction extends AbsPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPluginAction(PluginCall pluginCall, HYCore_copyToClipboardModel.Param param, ResultCallback<HYCore_copyToClipboardModel.Result> resultCallback) {
        if (PatchProxy.proxy(new Object[]{pluginCall, param, resultCallback}, this, changeQuickRedirect, false, 9204, new Class[]{PluginCall.class, HYCore_copyToClipboardModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = pluginCall.getActivity();
        // param is read before the try block, so it must not be null.
        String content = param.content;
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String hint = param.hint;
        try {
            ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", content));
            // The toast appears only when a hint is given; the copy itself happens either way.
            if (!TextUtils.isEmpty(hint)) {
                DialogButtonListener.showToast(activity, hint, false);
            }
            // Sent only after the clip is set, so receiving a result means the copy succeeded.
            resultCallback.callback(new HYCore_copyToClipboardModel.Result());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
