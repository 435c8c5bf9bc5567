/*
 * Receives WeChat SDK callback intents, hands each to the SDK for dispatch to onReq or onResp, and
 * forwards only responses of type 5 to the PayManager singleton. Incoming requests are ignored,
 * and a response of any other type leaves the activity open.
 */
package com.syronix.pay.demo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syronix.pay.PayManager;
import com.syronix.pay.support.PayLogger;

/**
 * 微信支付调用回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
public static ChangeQuickRedirect changeQuickRedirect;
	
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the method returns here and skips its own
        // body.
        if (
				PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,14028,new Class[]{Bundle.class},Void.TYPE).isSupported
			) {
			return;
		}
		
        super.onCreate(savedInstanceState);
        // Created with a null app id and reused by onNewIntent, which therefore depends on
        // onCreate having run.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (
				PatchProxy.proxy(new Object[]{intent},this,changeQuickRedirect,false,14029,new Class[]{Intent.class},Void.TYPE).isSupported
			) {
			return;
		}
		
        super.onNewIntent(intent);
        // Stored so getIntent reflects the newest intent delivered to this instance.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (
				PatchProxy.proxy(new Object[]{baseResp},this,changeQuickRedirect,false,14030,new Class[]{BaseResp.class},Void.TYPE).isSupported
			) {
			return;
		}
		PayLogger.errorWithTrace("");
        // Only a response whose type is 5 is forwarded and closes the activity; other types are
        // logged and otherwise dropped.
        if (baseResp.getType() == 5) {
            PayManager.getInstance().onWeixinPayResponse(baseResp);
            WXPayEntryActivity.this.finish();
        }
    }

}
