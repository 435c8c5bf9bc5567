/*
 * Syncs the app's login state from a web page. The cookie sent by the page is saved as the token
 * through ReLoginService, then user info is requested. The outcome is reported back to the page as
 * status 1 or 0. The token is always saved before the user-info request is issued.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.login.ReLoginService;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "saleLoginStatusSynchro")
public class saleLoginStatusSynchroAction extends WebAction {

    private static final String INPUT_PHONE = "phone";
    private static final String INPUT_COOKIE = "cookie";
    private static final String INPUT_LOGIN_TYPE = "loginType";

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(final Activity activity, JSONObject params, final HybridWebView.ActionListener returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false
                , 1212, new Class[]{Activity.class, JSONObject.class,
                HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only the cookie is read. getString throws JSONException when it is missing, which ends
        // the action before any token is saved.
        String cookie = params.getString(INPUT_COOKIE);

        // ServiceLoader.load is called separately for each step, and the save is issued first.
        ServiceLoader.load(ReLoginService.class).saveToken(cookie);
        // The final false argument is passed straight to requestUserInfo. The reply is sent later
        // from this callback, not from onAction itself.
        ServiceLoader.load(ReLoginService.class).requestUserInfo(new ReLoginService.UserInfoCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCompleted(boolean success) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false
                        , 1213, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    // status is 1 for success and 0 for failure. returnCallback is used without a
                    // null check, so it must be non-null for this action.
                    jsonObject.put("status", success ? 1 : 0);
                    returnCallback.call(jsonObject);
                } catch (JSONException e) {
                    // A JSONException from put is only printed, and the page then receives no
                    // reply.
                    e.printStackTrace();
                }
            }
        }, false);
    }
}
