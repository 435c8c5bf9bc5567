/*
 * Receives Arc log entries through the "ArcActionInRoom" page action and passes them to
 * ArcFeLogHelper under the event name "live_fe_in", so they are written off the calling thread.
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
@FeAction(name = "ArcActionInRoom")
public class ArcInRoomAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = "ArcInRoomAction";

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionListener listener)
            throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, listener}, this, changeQuickRedirect, false, 9, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // "live_fe_in" keeps these entries apart from the "live_fe_out" ones written by
        // ArcOutRoomAction, and TAG marks this action in any failure entry.
        ArcFeLogHelper.logFeAction(TAG, "live_fe_in", jsonObject);
    }
}
