/*
 * Turns the page's volumeListener call into a VolumeActionEvent posted on the app's EventBus. The
 * event carries the on flag and the name of the page method to notify. Subscribers to that event
 * do the actual work, and nothing is returned to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.web.observer.VolumeActionEvent;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.eventbus.core.EventBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "volumeListener")
public class VolumeListenerAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.ActionListener callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, param, callback}, this, changeQuickRedirect, false, 1155, new Class[]{
            Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null param or activity drops the call without any reply.
        if (param != null && activity != null) {
            // Missing keys become 0 for on and an empty string for notifyMethod through optInt and
            // optString.
            EventBus.post(new VolumeActionEvent(param.optInt("on"), param.optString("notifyMethod")));
        }
    }
}
