/*
 * Switches HybridHttpStack tips on or off from the boolean isTips field of a channel message,
 * without sending any reply.
 */
package com.syronix.projectc.flutter.action;

import android.app.Activity;

import com.baidu.homework.common.net.json.HybridHttpStack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.zyb_flutter_channel.action.ActionResult;
import com.syronix.zyb_flutter_channel.action.ActivityAwareAction;

import org.json.JSONException;
import org.json.JSONObject;

public final class TipsSwitchAction extends ActivityAwareAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject message, ActionResult reply) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{activity, message, reply}, this, changeQuickRedirect, false, 14521, new Class[]{Activity.class, JSONObject.class, ActionResult.class}, Void.TYPE).isSupported) {
            super.onAction(activity, message, reply);
            // Nothing changes when the activity or message is null; optBoolean gives false when
            // isTips is missing or not convertible, so such a message turns tips off.
            if (activity != null) {
                if (message != null) {
                    HybridHttpStack.setTipsEnabled(message.optBoolean("isTips", false));
                }
            }
        }
    }

    /**
     * Reports the action as asynchronous to the channel, as every action class here does.
     */
    @Override
    public boolean isAsync() {
        return true;
    }
}
