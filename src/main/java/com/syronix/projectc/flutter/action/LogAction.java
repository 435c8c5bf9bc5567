/*
 * Writes a log line requested by Flutter through FlutterLogger at the chosen level and then
 * acknowledges with an empty JSON object. Tag, level and content come from params, each with a
 * default.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.projectc.flutter.FlutterLogger;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import org.json.JSONException;
import org.json.JSONObject;

public class LogAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, ActionResult returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 14491, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAction(activity, params, returnCallback);
        // A null or empty params object returns early, so no log is written and no acknowledgement
        // is sent.
        if (params == null || params.length() == 0) {
            return;
        }
        try {
            String tag = params.optString("tag", "flutter_module_TAG");
            String level = params.optString("level", "info");
            String content = params.optString("content", "");
            // Only the exact strings info, warn and err pick a level; any other value, such as
            // "error" or "debug", is logged as info.
            switch (level) {
                case "info":
                    FlutterLogger.logInfo(tag, content);
                    break;
                case "warn":
                    FlutterLogger.logWarning(tag, content);
                    break;
                case "err":
                    FlutterLogger.logError(tag, content);
                    break;
                default:
                    FlutterLogger.logInfo(tag, content);
                    break;
            }
            // The acknowledgement is sent only after the log call and only when a callback was
            // given.
            if (returnCallback != null) {
                JSONObject jsonObject = new JSONObject();
                returnCallback.onResult(jsonObject.toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
