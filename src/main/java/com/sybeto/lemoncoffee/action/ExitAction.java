/*
 * Delegates a web-page exit request to a new CoreExitWebAction with unchanged arguments, but only
 * when both the activity and the listener are present.
 */
package com.sybeto.lemoncoffee.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.core.CoreExitWebAction;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExitAction extends WebAction {

  @Override
  public void onAction(Activity activity, JSONObject data, HybridWebView.ActionListener listener) throws JSONException {
    if (activity == null || listener == null) {
      return;
    }
    // The payload is not checked here, so a null one reaches the delegate as is.
    new CoreExitWebAction().onAction(activity, data, listener);
  }



}
