/*
 * Saves login data sent from Flutter. The uid becomes a LiveUserInfo stored through LoginUtils,
 * and zybuss is saved as the token through LoginService. The reply is {"isSuccess":true} unless a
 * step throws, in which case it is {"isSuccess":false}.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;

import com.baidu.homework.common.login.LoginService;
import com.baidu.homework.common.login.LoginUtils;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将flutter传来的登录参数（uid、zybuss）保存到native
 */

public class SetLoginUserAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(final Activity activity, JSONObject jsonObject, final ActionResult actionResult) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionResult}, this, changeQuickRedirect, false, 14492, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAction(activity, jsonObject, actionResult);

        try {
            // Without an activity nothing is saved, yet the reply still reports success.
            if (activity != null) {
                String uidStr = jsonObject.optString("uid");
                String zybuss = jsonObject.optString("zybuss");

                LiveUserInfo liveUserInfo = new LiveUserInfo();
                // A missing or non-numeric uid throws NumberFormatException before anything is
                // saved, so the reply is false. Example: "12345" becomes uid 12345.
                liveUserInfo.uid = Long.parseLong(uidStr);
                LoginUtils.getInstance().saveUserInfo(liveUserInfo);

                // Runs after the user info is saved. If saving the token throws, the user info
                // stays saved while the reply says false.
                LoginService.getInstance().saveToken(zybuss);
            }
            JSONObject res = new JSONObject();
            res.put("isSuccess", true);
            actionResult.onResult(res.toString());
        } catch (Throwable e) {
            e.printStackTrace();

            JSONObject res = new JSONObject();
            res.put("isSuccess", false);
            actionResult.onResult(res.toString());
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
