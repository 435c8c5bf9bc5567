package com.sybeto.lemoncoffee.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class GetLoginAction  extends WebAction {

  @Override
  public void onAction(Activity activity, JSONObject data, HybridWebView.ActionListener listener) {
    // A missing listener also aborts, although it is not used afterwards.
    if (activity == null || listener == null) {
      return;
    }
    FlutterBoost.instance().open("flutter://login", new LinkedHashMap<>());

  }
}
