/*
 * Answers the front end's getuserinfo request with the logged-in user's uid and uname, plus the
 * LoginService token under zybuss. When no user is logged in, or when building the reply fails,
 * the page gets an object holding only an empty uid. That empty uid is the one signal of an
 * anonymous or failed lookup.
 */
package com.sybeto.lemoncoffee.action;

import android.app.Activity;
import android.util.Log;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.login.LoginService;
import com.baidu.homework.common.login.LoginUtils;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "getuserinfo")
public final class GetUserInfoAction extends WebAction {

  @Override
  public void onAction(Activity activity, JSONObject data, HybridWebView.ActionListener listener) throws JSONException {
    // Logged on every invocation, before the argument checks.
    Log.e("zhangsan","GetUserInfoAction");
    if (activity == null || listener == null) {
      return;
    }
    // The user info is read before the login check and is only dereferenced on the logged-in path,
    // where a null value would throw into the catch below.
    LiveUserInfo userInfo = LoginUtils.getInstance().getUserInfo();
    if(LoginUtils.getInstance().isLogin()){
      try {
        JSONObject json = new JSONObject();
        json.put("uid", userInfo.uid);
        json.put("uname", userInfo.uname);
        json.put("zybuss", LoginService.getInstance().getToken());
        listener.call(json);
      } catch (Exception e) {
        // The fallback put can itself throw JSONException, which the method declares instead of
        // catching.
        e.printStackTrace();
        JSONObject pJsonObject = new JSONObject();
        pJsonObject.put("uid", "");
        listener.call(pJsonObject);
      }
    }else{
      // For a logged-out user the reply has the same shape as the failure reply, so the page
      // cannot tell the two apart.
      JSONObject pJsonObject = new JSONObject();
      pJsonObject.put("uid", "");
      listener.call(pJsonObject);
    }

  }
}
