/*
 * Answers a channel request for the current user by reading LiveUserInfo from the ReLoginService
 * found through ServiceLoader and replying with a JSON object string that holds it under the
 * userInfo key.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;

import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.projectc.flutter.FlutterLogger;
import com.syronix.spi.provider.ServiceLoader;
import com.syronix.spi.service.login.ReLoginService;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;
import com.dradenor.gson.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject message, ActionResult reply) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, message, reply}, this, changeQuickRedirect, false, 14525, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAction(activity, message, reply);
        try {
            JSONObject userObj = new JSONObject();
            LiveUserInfo userInfo = ServiceLoader.get(ReLoginService.class).getUserInfo();
            // With no user info the reply is just {}, so the Flutter side must treat a missing
            // userInfo key as having no user.
            if (userInfo != null) {
                userObj.put("userInfo", GsonUtils.toJson(userInfo));
            }
            FlutterLogger.logInfo("FlutterUserInfoAction", userObj.toString());
            reply.onResult(userObj.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
