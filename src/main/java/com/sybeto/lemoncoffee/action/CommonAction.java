/*
 * Forwards a web-page action, with the same activity, payload and listener, to a new
 * CoreCommonDataAction. Any JSONException that action throws propagates to the caller.
 */
package com.sybeto.lemoncoffee.action;

import android.app.Activity;
import android.util.Log;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.core.CoreCommonDataAction;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonAction extends WebAction {

  @Override
  public void onAction(Activity activity, JSONObject data, HybridWebView.ActionListener listener) throws JSONException {
    // Only the activity and listener are checked, so a null payload is still handed on.
    if (activity == null || listener == null) {
      return;
    }
    // Logged at error level on every call that passes the checks.
    Log.e("zhangsan","CommonAction");
    new CoreCommonDataAction().onAction(activity, data, listener);
  }

}
