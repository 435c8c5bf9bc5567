/*
 * Receives WeChat Pay results. On creation and on each new intent, the SDK parses the intent and
 * calls onResp, which passes pay responses to PayManager and then closes the activity. Requests
 * and responses of other types are ignored, and they leave the activity open.
 */
package com.sybeto.lemoncoffee.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.livecommon.helper.LiveKeys;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syronix.pay.PayManager;
import com.syronix.pay.support.PayLogger;

/**
 * 微信支付结果回调Activity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

  private IWXAPI api;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Always the release app id, unlike WXEntryActivity, which uses a debug id outside release
    // builds; there is no registerApp call or signature check here.
    api = WXAPIFactory.createWXAPI(this, LiveKeys.wxAppId);
    api.handleIntent(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    setIntent(intent);
    api.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq req) {

  }

  @Override
  public void onResp(BaseResp baseResp) {
      // Logged for every response, before its type is checked.
      PayLogger.errorWithTrace("微信支付结果回调");
    if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
      PayManager.getInstance().onWeixinPayResponse(baseResp);
      // Only a pay response finishes the activity.
      WXPayEntryActivity.this.finish();
    }
  }

}
