/*
 * Handles a web-page action: when both the activity and the JSON payload are present, it looks up
 * the protocolString field, and it never calls the listener back.
 */
package com.sybeto.lemoncoffee.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONObject;

public final class AppJumpProtocolAction extends WebAction {

  @Override
  public void onAction(Activity activity, JSONObject data, HybridWebView.ActionListener listener) {
    // A missing activity or payload ends the action silently.
    if(activity == null || data == null) {
      return;
    }
    // The protocol string is read but not acted upon.
    data.optString("protocolString");
  }
}
