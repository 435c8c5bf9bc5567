/*
 * Forwards a web-page action to the hosting activity. If that activity implements LiveWebCallback,
 * it receives onLiveWebEvent; otherwise the action does nothing. args and callback are never read,
 * so no reply goes back to the page.
 */
package com.baidu.homework.activity.live.web.action;

import android.app.Activity;

import com.baidu.homework.activity.live.web.LiveWebCallback;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveCloseGradeLoadingAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject args, HybridWebView.ActionListener callback) throws JSONException {
        // Returns without running the body when a Robust patch reports that it has handled this
        // call.
        if (PatchProxy.proxy(new Object[]{activity, args, callback}, this, changeQuickRedirect, false, 687, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }

        if (activity instanceof LiveWebCallback) {
            ((LiveWebCallback) activity).onLiveWebEvent();
        }

    }
}
