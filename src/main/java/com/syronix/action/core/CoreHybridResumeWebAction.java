/*
 * Hides the loading indicator of the hosting page when a web page asks for it; any activity that
 * is not a HybridPage, including null, is ignored, and the listener is never called.
 */
package com.syronix.action.core;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.page.HybridPage;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreHybridResumeWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener actionListener) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionListener}, this, changeQuickRedirect, false, 9132, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // instanceof is false for null, so no separate null check is needed.
        if (activity instanceof HybridPage) {
            ((HybridPage) activity).hideLoading();
        }
    }
}
