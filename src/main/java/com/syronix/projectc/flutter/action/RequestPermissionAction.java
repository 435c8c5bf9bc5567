/*
 * Requests runtime permissions for Flutter through PrivacyPermissionHelper. The request's type
 * chooses the permission set. The grant callback replies {"isSuccess":true} and the deny callback
 * replies {"isSuccess":false}. The reply comes from whichever callback runs, not from onAction's
 * return.
 */
package com.syronix.projectc.flutter.action;

import android.Manifest;
import android.app.Activity;

import com.baidu.homework.base.PrivacyPermissionHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.projectc.flutter.FlutterLogger;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;
import com.dradenor.permission.ICallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求权限
 */

public class RequestPermissionAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read and write external storage; this set is used both for an empty type and for "photo".
     */
    public static final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, final ActionResult callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this, changeQuickRedirect, false, 14503, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        FlutterLogger.logInfo("FlutterRequestPermissionAction", jsonObject + "");
        // With no activity or no request, nothing is asked and no reply is sent.
        if (activity != null && jsonObject != null) {
            String type = jsonObject.optString("type");
            // Any type other than empty or "photo" keeps this empty array, which is passed to the
            // helper as it is.
            String[] permissions = new String[0];
            // optString returns "" for a missing type, so a request without a type also asks for
            // storage. Example: {"type":"camera"} asks for no permissions, while {} asks for both
            // storage permissions.
            if (type.isEmpty()) {
                permissions = storagePermissions;
            } else {
                switch (type) {
                    case "photo":
                        permissions = storagePermissions;
                        break;
                    default:
                        break;
                }
            }

            // Both callbacks share this object and write the same isSuccess key, so a later call
            // overwrites an earlier one.
            final JSONObject result = new JSONObject();
            PrivacyPermissionHelper.requestPermissions(permissions, activity, new ICallBack() {
                @Override
                public void call() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14504, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    // This goes through logError even on success, so both outcomes show up in the
                    // error log.
                    FlutterLogger.logError("FlutterRequestPermissionAction", "权限回到：isSuccess=true");
                    try {
                        result.put("isSuccess", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onResult(result.toString());
                }
            }, new ICallBack() {
                @Override
                public void call() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14505, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    FlutterLogger.logError("FlutterRequestPermissionAction", "权限回到：isSuccess=false");
                    try {
                        result.put("isSuccess", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onResult(result.toString());
                }
            });
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
