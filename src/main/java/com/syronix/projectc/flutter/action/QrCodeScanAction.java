/*
 * Runs a QR code scan for Flutter across two calls. onAction keeps the caller's ActionResult in a
 * field and starts the scan screen from IQrCodeService. Later, onActivityResult matches the
 * request code, reads the "res" extra and replies with {"result":...}. The field links the two
 * calls, so only the most recent caller gets the answer.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.ServiceManager;
import com.syronix.airclass.services.in.IQrCodeService;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeScanAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by onAction and read by onActivityResult; a new scan replaces any earlier caller.
     */
    ActionResult resultCallback = null;

    @Override
    public void onAction(final Activity activity, JSONObject jsonObject, final ActionResult actionResult) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, actionResult}, this, changeQuickRedirect, false, 14499, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAction(activity, jsonObject, actionResult);
        if (activity != null) {
            resultCallback = actionResult;
            // 100001 must match the request code checked in onActivityResult.
            activity.startActivityForResult(
                    ServiceManager.getInstance().getService(IQrCodeService.class).getScanIntent(activity),
                    100001);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 14500, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Results for other request codes pass through untouched. resultCode is not checked, so a
        // cancelled scan is answered too.
        if (activity != null && requestCode == 100001) {

            // A cancelled scan may return a null Intent, which yields a null result.
            String res = data != null ? data.getStringExtra("res") : null;

            // Logged at error level, followed by the current stack with one line per frame.
            Log.e("FlutterQrCodeAction", "onActivityResult invoked, result====" + res);

            Log.e("FlutterQrCodeAction", "onActivityResult invoked stack");
            StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
            int length = stackElements.length;
            for(int i = 0; i < length; i++) {
                Log.e("FlutterQrCodeAction", stackElements[i].toString());
            }

            try {
                JSONObject resultData = new JSONObject();
                // org.json drops a key put with null, so a missing result gives the reply {} with
                // no result field.
                resultData.put("result", res);
                if (resultCallback != null) {
                    resultCallback.onResult(resultData.toString());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
