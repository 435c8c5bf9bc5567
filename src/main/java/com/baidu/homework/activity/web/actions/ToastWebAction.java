/*
 * Shows a short toast with the page's text parameter. onAction reads text with getString and
 * passes it to DialogButtonListener.showToast, with the activity as context and false as the last
 * flag.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.common.ui.dialog.DialogButtonListener;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ToastWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.ActionListener callback) {
        if (!PatchProxy.proxy(new Object[]{activity, param, callback}, this, changeQuickRedirect, false, 1151, new Class[]{
            Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            try {
                // A missing text key throws JSONException, which is printed, and no toast appears.
                // The page gets no reply in either case.
                DialogButtonListener.showToast((Context) activity, (CharSequence) param.getString("text"), false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
