/*
 * Entry point for WeChat Open SDK callbacks. On creation and on each new intent, the activity
 * hands the intent to IWXAPI, which dispatches to onReq or onResp. onReq turns a message launched
 * from WeChat into a router deep link and opens it, unless a login is required and missing. onResp
 * sends mini-program launch results to a registered DetailedResultCallback and every other
 * response to the WxShareUtil given to setShareUtil. These static holders are process-wide and are
 * emptied in onDestroy.
 */
package com.sybeto.lemoncoffee.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.callback.DetailedResultCallback;
import com.baidu.homework.common.callback.ResultCallback;
import com.baidu.homework.common.utils.WxShareUtil;
import com.baidu.homework.livecommon.LiveCommonManager;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.baidu.homework.livecommon.helper.LiveKeys;
import com.baidu.homework.router.RouterHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXEntryActivity extends YKBaseActivity implements IWXAPIEventHandler {

  /**
   * Set by setShareUtil and cleared in onDestroy, so each share has to set it again.
   */
  private static WxShareUtil shareUtil;
  public static String appId;

  static {
    // Chosen once, at class load: release builds use LiveKeys.wxAppId and all other builds use the
    // debug id. createWXAPI and registerApp both use this value.
    if(BaseApplication.isReleased()){
      appId = LiveKeys.wxAppId;
    }else{
      appId = LiveKeys.wxAppIdDebug;
    }
  }

  private IWXAPI api;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The true argument turns on the SDK's signature check; registering the same appId comes
    // before handleIntent so the intent is handled under that id.
    api = WXAPIFactory.createWXAPI(this, appId, true);
    api.registerApp(appId);
    // A failing intent is only logged; no callback then runs, so nothing finishes the activity.
    try {
      Intent intent = getIntent();
      api.handleIntent(intent, this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // setIntent keeps getIntent in step with the intent just delivered, because an existing
    // instance is being reused.
    setIntent(intent);
    api.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq req) {
    if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
      if(req instanceof ShowMessageFromWX.Req){
        String url = ((ShowMessageFromWX.Req)req).message.messageExt;
        String PageRouterHost = RouterHelper.getRouterHost();
        String SCHEME = RouterHelper.getRouterSchema();
        Uri uri = Uri.parse(SCHEME+"://"+PageRouterHost+"?url="+Uri.encode(url));
        try {
          // Unless the URI sets notLogin, a logged-out user gets no navigation and the activity
          // simply closes.
          boolean notlogin = uri.getBooleanQueryParameter("notLogin",false);
          if(!notlogin && !LiveCommonManager.getInstance().isLoggedIn()){
            this.finish();
            return;
          }
        }catch (Exception e){
        }
        // The intent names no component, so Android resolves it by the router scheme and host.
        Intent intent = new Intent();
        intent.setData(uri);
        startActivity(intent);
      }
    }
    req.getType();
    // Finishing for every request type means this activity never stays open after handling a
    // request.
    this.finish();
  }

  /**
   * 结果回调监听器
   */
  private static CopyOnWriteArrayList<ResultCallback> listeners = new CopyOnWriteArrayList<>();

  /**
   * 分享结果的接收者：WxShareUtil 发出分享前交给这里
   */
  public static void setShareUtil(WxShareUtil util) {
    shareUtil = util;
  }

  /**
   * 注册结果回调监听器（小程序拉起结果）
   * @param listener 结果回调监听器
   */
  public static void register(ResultCallback listener) {
    // Null and already-registered listeners are ignored, so each callback appears at most once.
    // The copy-on-write list lets onResp iterate and remove without
    // ConcurrentModificationException.
    if (listener != null && !listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  /**
   * 注销结果回调监听器
   * @param listener 结果回调监听器
   */
  public static void unregisterListener(ResultCallback listener) {
    if (listener == null) {
      return;
    }
    if (!listeners.contains(listener)) {
      return;
    }
    listeners.remove(listener);
  }

  /**
   * 查找直接实现了指定接口的监听器
   */
  private static ResultCallback findListener(Class<? extends ResultCallback> type) {
    if(type == null){
      return null;
    }
    Iterator<ResultCallback> iterator = listeners.iterator();
    while (iterator.hasNext()){
      ResultCallback l = iterator.next();
      if(l == null){
        continue;
      }
      // Only interfaces declared directly by the listener's own class count. A listener whose
      // superclass implements the type, or that implements a subinterface of it, is not matched.
      // The first match in registration order wins.
      Class<?>[] classes = l.getClass().getInterfaces();
      if(classes != null){
        for(Class<?> c : classes){
          if(c != null && c == type){
            return l;
          }
        }
      }
    }
    return null;
  }

  @Override
  public void onResp(BaseResp resp) {
    // A null response still closes the activity.
    if(resp == null){
      this.finish();
      return;
    }
    if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
      WXLaunchMiniProgram.Resp miniProgramResp = (WXLaunchMiniProgram.Resp)resp;
      // Only one DetailedResultCallback is notified per launch result, and it is then
      // unregistered, so a caller must register again for the next launch.
      ResultCallback detailedResultCallback = findListener(DetailedResultCallback.class);
      if(detailedResultCallback != null){
        detailedResultCallback.onResult(miniProgramResp.errCode,miniProgramResp.errStr);
        unregisterListener(detailedResultCallback);
      }
    } else {
      //微信分享的回调
      if(shareUtil != null){
        // Every response that is not a mini-program launch result reaches shareUtil, which stays
        // set until onDestroy.
        shareUtil.onShareResult(resp.errCode, resp.errStr);
      }
    }
    this.finish();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // All registrations are dropped here, including ones never used. The static fields therefore
    // hold nothing after this activity is gone.
    shareUtil = null;
    listeners.clear();
  }
}
