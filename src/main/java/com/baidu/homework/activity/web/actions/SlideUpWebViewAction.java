/*
 * Shows a web page in a bottom action sheet for the page's slideUpWebView call. The dialog loads
 * urlString and takes contentHeight as its height ratio. When the dialog's callback fires, the
 * page receives a fixed reply string with empty error tips and empty data.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.util.Callback;
import com.baidu.homework.livecommon.widget.actionsheet.ActionSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "slideUpWebView")
public class SlideUpWebViewAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject param, final HybridWebView.ActionListener returnCallback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{activity, param, returnCallback}, this, changeQuickRedirect, false, 1147, new Class[]{
            Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            String urlString = param.optString("urlString");
            // optDouble returns NaN when contentHeight is missing or not a number, and that value
            // goes straight to setHeightRatio.
            double contentHeight = param.optDouble("contentHeight");
            ActionSheetDialog dialog = new ActionSheetDialog(activity, urlString);
            dialog.setHeightRatio(contentHeight).setCallback(new Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCallback() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1148, new Class[0], Void.TYPE).isSupported) {
                        // The reply is a literal string rather than a JSONObject, and it puts
                        // single quotes around the empty data value.
                        returnCallback.call("{\"errorTips\":\"\",\"data\":''}");
                    }
                }
            }).setCancelable(false).setCanceledOnTouchOutside(true).show();
        }
    }
}
