/*
 * Handles a web page request by opening the user's profile screen from the hosting activity, after
 * first letting a Robust hot-fix patch take over the call if one is loaded.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.UserMyProfileActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转到个人信息页
 */
public class GoToUserProfileAction extends WebAction {
    /**
     * Robust reads this field to find a patch for this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonParams, HybridWebView.ActionListener callback) throws JSONException {
        // If a loaded patch supports this method, the patch runs and this body is skipped.
        if (PatchProxy.proxy(new Object[]{activity, jsonParams, callback}, this, changeQuickRedirect, false, 1954, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported)
            return;
        // A null activity is ignored silently, and the page gets no callback either way.
        if (activity != null) {
            // jsonParams is not read; the intent depends only on the activity.
            activity.startActivity(UserMyProfileActivity.createIntent(activity));
        }
    }
}
