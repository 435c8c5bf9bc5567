/*
 * Notifies the hosting activity by calling onPageEvent when it implements PageLifecycle; other
 * activities ignore the call, and the input is not read.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.page.PageLifecycle;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 前端交互
 */
@Deprecated
@FeAction(name = "liveHideLoad")
public class LiveHideLoadAction extends WebAction {

    private static final String INPUT_STATUS = "status";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.ActionListener returnCallback) throws JSONException {

        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 1066, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // instanceof is false for null, so a null activity also makes this a no-op.
        if (activity instanceof PageLifecycle) {
            ((PageLifecycle) activity).onPageEvent();
        }
    }
}
