/*
 * Tells the web page whether a user is logged in, using the isLogin key with 1 or 0 in place of a
 * boolean, based on LoginUtils.
 */
package com.sybeto.lemoncoffee.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.login.LoginUtils;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class IsLoginAction extends WebAction {

  @Override
  public void onAction(Activity activity, JSONObject data, HybridWebView.ActionListener listener) throws JSONException {
    if (activity == null || listener == null) {
      return;
    }
    // The login state is read once, before the reply is built.
    boolean islogin = LoginUtils.getInstance().isLogin();
    try {
      JSONObject json = new JSONObject();
      json.put("isLogin", islogin ? 1 : 0);
      listener.call(json);
    } catch (Exception e) {
      // If building or sending the reply fails, the page is told 0. It then treats the user as
      // logged out whatever the real state is.
      e.printStackTrace();
      JSONObject pJsonObject = new JSONObject();
      pJsonObject.put("isLogin", 0);
      listener.call(pJsonObject);
    }
  }
}
