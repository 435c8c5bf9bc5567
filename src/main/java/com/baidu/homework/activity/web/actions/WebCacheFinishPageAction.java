/*
 * Registers webCacheFinishPage as a page action whose onAction does nothing, so the call is
 * accepted and ignored with no reply to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "webCacheFinishPage")
public class WebCacheFinishPageAction extends WebAction {
    /**
     * Robust patch redirect field, as in the other actions; onAction here does not consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity mActivity, JSONObject param, HybridWebView.ActionListener callback) throws JSONException {
    }
}
