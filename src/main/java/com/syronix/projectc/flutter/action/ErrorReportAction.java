/*
 * Forwards an error described by the Flutter side to the APM crash monitor as a custom error; no
 * result is sent back through returnCallback.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;

import com.apm.insight.MonitorCrash;
import com.baidu.homework.apm.ApmTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorReportAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, ActionResult returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 14481, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAction(activity, params, returnCallback);
        if (activity == null || params == null) return;
        // Missing keys become empty strings, so a call with only errorMsg still reports, with an
        // empty name and type.
        String errorName = params.optString("errorName", "");
        String errorType = params.optString("errorType", "");
        String errorMsg = params.optString("errorMsg", "");
        MonitorCrash monitorCrash = ApmTask.Companion.getInstance().getMonitorCrash();
        // If getMonitorCrash returns null the report is dropped without any log.
        if (monitorCrash == null) return;
        // The message is wrapped in a Throwable created here, so its stack trace points at this
        // method rather than at the Flutter code.
        monitorCrash.reportCustomErr(errorName, errorType, new Throwable(errorMsg));
    }

    @Override
    public boolean isAsync() {
        return true;
    }
}
