/*
 * Handles liveShowRealNameAlert, which is marked deprecated, by creating a RealNameDialog on the
 * activity and showing its name dialog with the page's listener. The request parameters are not
 * read.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.pay.realname.RealNameDialog;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
@FeAction(name = "liveShowRealNameAlert")
public class LiveShowRealNameAction extends WebAction {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity mActivity, JSONObject params, HybridWebView.ActionListener listener)throws JSONException {
        if (PatchProxy.proxy(new Object[]{mActivity, params, listener}, this, changeQuickRedirect, false, 1081, new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        new RealNameDialog(mActivity).showNameDialog(listener);
    }

}
