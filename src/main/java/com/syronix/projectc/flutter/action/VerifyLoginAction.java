/*
 * Starts an authorization login through JiguangApproveUtil.authLogin and answers the channel with
 * a JSON object string describing the outcome. onAction starts the request, and
 * handleVerifyResult, run by the callback, clears the pre-login cache, stores the session token on
 * success and builds the reply. A code of -1 stands both for a failed start and for a null result.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;

import com.baidu.homework.common.login.LoginService;
import com.baidu.homework.jiguang.JiguangApproveUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;
import com.dradenor.approve.VerifyResult;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyLoginAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject message, ActionResult reply) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, message, reply}, this, changeQuickRedirect, false, 14519, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAction(activity, message, reply);
        // A null activity produces no reply at all.
        if (activity != null) {
            try {
                JiguangApproveUtil.authLogin(activity, verifyResult -> handleVerifyResult(reply, verifyResult), "");
            } catch (Throwable e) {
                e.printStackTrace();
                JSONObject emptyObj = new JSONObject();
                emptyObj.put("code", -1);
                reply.onResult(emptyObj.toString());
            }
        }
    }

    private static void handleVerifyResult(ActionResult reply, VerifyResult verifyResult) {
        if (PatchProxy.proxy(new Object[]{reply, verifyResult}, null, changeQuickRedirect, true, 14520, new Class[]{ActionResult.class, VerifyResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The pre-login cache is cleared before any branch, so it is cleared after success,
        // failure and null results alike.
        JiguangApproveUtil.clearPreLoginCache();
        if (verifyResult == null) {
            JSONObject emptyObj = new JSONObject();
            try {
                emptyObj.put("code", -1);
            } catch (JSONException e) {
                // The keys are fixed non-null strings, so these puts are not expected to throw;
                // any JSONException would escape as a RuntimeException with no reply sent.
                throw new RuntimeException(e);
            }
            reply.onResult(emptyObj.toString());
        } else if (verifyResult.getCode() == JiguangApproveUtil.successCode) {
            LoginService.getInstance().saveToken(verifyResult.getZybss());

            JSONObject userObj = new JSONObject();
            try {
                userObj.put("code", verifyResult.getCode());
                userObj.put("secureNum", verifyResult.getSecureNum());
                userObj.put("zybss", verifyResult.getZybss());
                userObj.put("content", verifyResult.getContent());
                userObj.put("isNewUser", verifyResult.isNewUser());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            reply.onResult(userObj.toString());
        }else{
            JSONObject emptyObj = new JSONObject();
            try {
                emptyObj.put("code", verifyResult.getCode());
                emptyObj.put("content", verifyResult.getContent());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            reply.onResult(emptyObj.toString());
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
