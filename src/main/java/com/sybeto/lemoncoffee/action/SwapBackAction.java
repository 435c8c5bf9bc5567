/*
 * Copies the payload's enabled flag into mEnableSwapBack on the hybrid parameters of a
 * LiveCacheHybridActivity host. The listener is never called.
 */
package com.sybeto.lemoncoffee.action;

import android.app.Activity;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONObject;

public final class SwapBackAction extends WebAction {

  @Override
  public void onAction(Activity activity, JSONObject data, HybridWebView.ActionListener listener) {
    if(activity == null || data == null) {
      return;
    }
    // A missing enabled field, or one that cannot be read as a boolean, yields false, so a payload
    // of {} turns the setting off.
    boolean enabled = data.optBoolean("enabled", false);
    if (activity instanceof LiveCacheHybridActivity) {
      ((LiveCacheHybridActivity)activity).getHybridParamsInfo().mEnableSwapBack = enabled;
    }
  }


}
