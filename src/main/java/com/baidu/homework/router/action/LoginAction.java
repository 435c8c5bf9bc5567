/*
 * Answers the shared login interface from the app's own login code. isLogin reads the state from
 * the LoginUtils singleton, or from a patch's boxed Boolean when a patch handles the call.
 * interceptLogin returns false for any input.
 */
package com.baidu.homework.router.action;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.index.LoginActivity;
import com.baidu.homework.common.login.LoginUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.export.LoginListener;
import com.syronix.export.LoginState;

import org.json.JSONObject;

/**
 * Login bridge; both login overloads open the login page (the first for the caller's
 * requestCode, which the caller's onActivityResult gets back) and need a FragmentActivity,
 * otherwise they do nothing.
 */
public class LoginAction implements LoginState {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void login(Activity activity, String loginWarning, int requestCode) {
        // The instanceof test comes after the patch check, so a patch runs even for a plain
        // Activity; a plain Activity without a patch gets no page and no error.
        if (!PatchProxy.proxy(new Object[]{activity, loginWarning, new Integer(requestCode)}, this, changeQuickRedirect, false, 8601, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE).isSupported && (activity instanceof FragmentActivity)) {
            activity.startActivityForResult(LoginActivity.createIntent(activity), requestCode);
        }
    }

    @Override
    public void login(Activity activity, LoginListener listener) {
        if (!PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, 8602, new Class[]{Activity.class, LoginListener.class}, Void.TYPE).isSupported && (activity instanceof FragmentActivity)) {
            // Goes through LoginUtils.openLoginPage rather than starting LoginActivity directly,
            // with the activity cast to FragmentActivity, which the instanceof check guarantees
            // will succeed.
            LoginUtils.getInstance().openLoginPage((FragmentActivity) activity);
        }
    }

    @Override
    public boolean isLogin() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8603, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            return LoginUtils.getInstance().isLogin();
        }
    }

    @Override
    public boolean interceptLogin(Activity activity, boolean useNewLoginValue, JSONObject jsonObject) {
        return false;
    }
}
