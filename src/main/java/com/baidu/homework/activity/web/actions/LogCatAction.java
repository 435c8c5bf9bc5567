/*
 * Writes the page's "content" string to the app log through LogcatHelper.logInfo and sends nothing
 * back. A null parameter object does nothing, and a missing key logs empty text.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.log.LogcatHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class LogCatAction extends WebAction {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Override
    public void onAction(Activity mActivity, JSONObject jsonObject, HybridWebView.ActionListener listener)
            throws JSONException {
        if (PatchProxy.proxy(new Object[]{mActivity, jsonObject, listener}, this, changeQuickRedirect, false, 1083, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (jsonObject != null) {
            try {
                String content = jsonObject.optString("content");
                LogcatHelper.logInfo((Object) content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
