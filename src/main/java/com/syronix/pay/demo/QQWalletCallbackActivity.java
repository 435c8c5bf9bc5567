/*
 * Receives the QQ wallet pay callback intent, lets the open pay API parse it, and forwards the
 * parsed response to the PayManager singleton before closing itself. The API object is built in
 * onCreate from the app id held in PayConfig and reused for any later intent delivered to the same
 * instance.
 */
package com.syronix.pay.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.syronix.pay.PayManager;
import com.syronix.pay.support.PayLogger;
import com.syronix.pay.pay.PayConfig;

/**
 * QQ支付调用回调
 */
public class QQWalletCallbackActivity extends Activity implements IOpenApiListener {

    /**
     * Set in onCreate and reused by onNewIntent, so onNewIntent depends on onCreate having run
     * first.
     */
    IOpenApi openApi;
public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (
				PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,14023,new Class[]{Bundle.class},Void.TYPE).isSupported
			) {
			return;
		}
		
        super.onCreate(savedInstanceState);
        // Reads PayConfig's app id at creation time, so setAppId must already have been called for
        // the right id to be used.
        openApi = OpenApiFactory.getInstance(this, PayConfig.getAppId());
        openApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (
				PatchProxy.proxy(new Object[]{intent},this,changeQuickRedirect,false,14024,new Class[]{Intent.class},Void.TYPE).isSupported
			) {
			return;
		}
		
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent just handled.
        setIntent(intent);
        openApi.handleIntent(intent, this);
    }

    @Override
    public void onOpenResponse(BaseResponse baseResponse) {
        if (
				PatchProxy.proxy(new Object[]{baseResponse},this,changeQuickRedirect,false,14025,new Class[]{BaseResponse.class},Void.TYPE).isSupported
			) {
			return;
		}
		PayLogger.errorWithTrace("");
        PayManager.getInstance().onQqPayResponse(baseResponse);
        // Finishing right after forwarding means each instance hands on one response.
        QQWalletCallbackActivity.this.finish();
    }
}
