/*
 * Follows the same flow as ArcInRoomAction for the "ArcActionOutRoom" page action: the payload
 * goes to ArcFeLogHelper.logFeAction with the event name "live_fe_out" and this class's TAG.
 */
package com.baidu.homework.action.feaction;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

//接收web端的arc日志并写入
@FeAction(name = "ArcActionOutRoom")
public class ArcOutRoomAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = "ArcOutRoomAction";

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener listener)
            throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, listener}, this, changeQuickRedirect, false, 10, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // This returns before the log is written, because parsing and the Arc writes run later in
        // the helper's PriorityTask.
        ArcFeLogHelper.logFeAction(TAG, "live_fe_out", jsonObject);
    }
}
