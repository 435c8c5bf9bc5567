/*
 * Runs PreLogin.preLogin for the activity and translates whichever callback fires into a JSON
 * reply with a code field for Flutter. A result object yields its code, secureNum and operator,
 * and the other outcomes map to fixed negative codes: -1 when filling the result fields or
 * starting preLogin throws, -2 on init error, -3 on timeout and -4 for a null result. Except when
 * preLogin throws, the reply is sent from inside the callback rather than by onAction directly.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;

import com.baidu.homework.jiguang.PreLogin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.approve.VerifyResult;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, ActionResult returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 14482, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAction(activity, params, returnCallback);
        // A null activity ends the call with no reply at all.
        if (activity == null) {
            return;
        }
        try {
            PreLogin.preLogin(activity, new PreLogin.PreLoginCallback() {
                @Override
                public void preLoginResult(VerifyResult preLoginResult) {
                    if (PatchProxy.proxy(new Object[]{preLoginResult}, this, changeQuickRedirect, false, 14485, new Class[]{VerifyResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    // When the result is present its three fields are copied as returned; if any
                    // put throws, code is overwritten with -1 while fields already added stay in
                    // the object.
                    if (preLoginResult != null) {
                        try {
                            jsonObject.put("code", preLoginResult.getCode());
                            jsonObject.put("secureNum", preLoginResult.getSecureNum());
                            jsonObject.put("operator", preLoginResult.getOperator());
                        } catch (JSONException e) {
                            try {
                                jsonObject.put("code", -1);
                            } catch (JSONException ex) {
                                // Here and in the branches below, a failure to write the fixed
                                // code is rethrown as a RuntimeException instead of sending a
                                // reply.
                                throw new RuntimeException(ex);
                            }
                        }
                    } else {
                        try {
                            jsonObject.put("code", -4);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    returnCallback.onResult(jsonObject.toString());
                }

                @Override
                public void onInitError() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14484, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("code", -2);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    returnCallback.onResult(jsonObject.toString());
                }

                @Override
                public void onTimeout() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14483, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("code", -3);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    returnCallback.onResult(jsonObject.toString());
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            // If preLogin itself throws, the error is printed and code -1 is sent straight away; a
            // JSONException from this put leaves onAction, which declares it.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", -1);
            returnCallback.onResult(jsonObject.toString());
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
