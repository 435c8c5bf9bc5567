/*
 * Whenever any broadcast arrives, registers the release WeChat app id through a temporary API
 * handle created without an app id. The intent's contents are never examined.
 */
package com.sybeto.lemoncoffee.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.livecommon.helper.LiveKeys;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXRegReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    IWXAPI api = WXAPIFactory.createWXAPI(context, null);
    api.registerApp(LiveKeys.wxAppId);
  }

}
