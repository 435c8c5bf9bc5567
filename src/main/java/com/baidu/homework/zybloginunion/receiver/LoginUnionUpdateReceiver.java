/*
 * Receives a token and saves it for this package through LocalFileCache.setToken. The token comes
 * from the "app_token" extra, or, if that is empty, from the result extras an ordered broadcast
 * left behind. These are the two places LoginUnionBootReceiver puts it.
 */
package com.baidu.homework.zybloginunion.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.zybloginunion.file.LocalFileCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LoginUnionUpdateReceiver extends BroadcastReceiver {

	public static ChangeQuickRedirect changeQuickRedirect;
	
	public static Intent createIntent(Context context, String appId, String token) {
		PatchProxyResult result = PatchProxy.proxy(
				new Object[] { context, appId, token }, null, changeQuickRedirect, true,
				8721, new Class[] { Context.class, String.class, String.class },
				Intent.class);
		if (result.isSupported) {
			return (Intent) result.result;
		}
		
		Intent intent = new Intent();
		// Like the boot receiver's intent, this resolves in the package of the given context.
		intent.setComponent(new ComponentName(context, LoginUnionUpdateReceiver.class.getName()));
		intent.putExtra(LoginUnionBootReceiver.APP_ID_EXTRA, appId);
		intent.putExtra("app_token", token);
		return intent;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (PatchProxy.proxy(new Object[] { context, intent }, this, changeQuickRedirect, false,
				8722, new Class[] { Context.class, Intent.class }, Void.TYPE).isSupported) {
			return;
		}
		
		String appId = intent.getStringExtra(LoginUnionBootReceiver.APP_ID_EXTRA);
		// A missing appId is accepted; only a different appId is ignored.
		if(!StringUtils.isEmpty(appId) && !appId.equals(AppContext.getAppId())) {
			return;
		}
		String token = intent.getStringExtra("app_token");
		if (!StringUtils.isEmpty(token)) {
			LocalFileCache.getInstance().setToken(token);
		} else {
			// getResultExtras(true) returns an empty Bundle instead of null when no result extras
			// exist.
			String appToken = getResultExtras(true).getString("app_token");
			if(!StringUtils.isEmpty(appToken)) {
				// setToken ignores empty tokens anyway, but this check skips the call altogether.
				LocalFileCache.getInstance().setToken(appToken);
			}
		}
	}
}
