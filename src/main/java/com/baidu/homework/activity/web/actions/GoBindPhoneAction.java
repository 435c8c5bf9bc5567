/*
 * Opens the phone-binding screen for a web page and reports back whether the user now has a phone
 * number. onAction keeps the page's callback and starts ModifyPhoneActivity under REQUEST_CODE.
 * onActivityResult answers that callback with isBind 1 or 0, taken from the logged-in user, and
 * then passes every request code on to the base class.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.user.passport.ModifyPhoneActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 前往绑定手机号码
 */
public class GoBindPhoneAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int REQUEST_CODE = 3333;
    /**
     * Holds only the latest onAction's callback; a second call before the result arrives replaces
     * the first.
     */
    private HybridWebView.ActionListener callback;

    @Override
    public void onAction(Activity activity, JSONObject jsonParams, HybridWebView.ActionListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, jsonParams, callback}, this, changeQuickRedirect, false, 1950, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported)
            return;
        this.callback = callback;
        // The two string resources are passed as arguments when the intent for the phone screen is
        // built.
        activity.startActivityForResult(ModifyPhoneActivity.createIntent(activity, activity.getString(R.string.account_safe_bound_phone_account), activity.getString(R.string.third_party_set_bound_hint)), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 1951, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported)
            return;
        // The answer comes from the stored user, not the result code, so cancelling still reports
        // 1 if a phone was already bound.
        if (requestCode == REQUEST_CODE) {
            LiveUserInfo user = LoginManager.getInstance().getUser();
            try {
                JSONObject result = new JSONObject();
                // Example: a user with a phone set gives {"isBind":1}; no user, or an empty phone,
                // gives {"isBind":0}.
                if (user != null && !TextUtils.isEmpty(user.phone)) {
                    result.put("isBind", 1);
                } else {
                    result.put("isBind", 0);
                }
                if (callback != null) {
                    callback.call(result);
                }
            } catch (JSONException e) {
            }
        }
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
    }
}
