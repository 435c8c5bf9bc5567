/*
 * Answers a request for a login token. If the local file holds data and findToken finds a token,
 * an ordered broadcast receives it in its result extras under "app_token" and stops there. Any
 * other broadcast triggers an explicit broadcast to LoginUnionUpdateReceiver that carries the
 * requested appId and the token.
 */
package com.baidu.homework.zybloginunion.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.zybloginunion.file.LocalFileCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LoginUnionBootReceiver extends BroadcastReceiver {

	public static ChangeQuickRedirect changeQuickRedirect;
	
	public static String APP_ID_EXTRA = "appId";

	private static String RECEIVER_CLASS_NAME = "com.baidu.homework.zybloginunion.receiver.LoginUnionBootReceiver";

	public static Intent createIntent(Context context, String appId) {
		PatchProxyResult result = PatchProxy.proxy(
				new Object[] { context, appId }, null, changeQuickRedirect, true, 8718,
				new Class[] { Context.class, String.class }, Intent.class);
		if (result.isSupported) {
			return (Intent) result.result;
		}

		Intent intent = new Intent();
		// A ComponentName built from a Context uses that context's package name, so the intent
		// targets this receiver class in the caller's package.
		intent.setComponent(new ComponentName(context, RECEIVER_CLASS_NAME));
		intent.putExtra(APP_ID_EXTRA, appId);
		return intent;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (PatchProxy.proxy(new Object[] { context, intent }, this, changeQuickRedirect, false,
				8720, new Class[] { Context.class, Intent.class }, Void.TYPE).isSupported) {
			return;
		}
		
		if (LocalFileCache.getInstance().hasStoredData()) {
			String token = LocalFileCache.getInstance().findToken();
			// No token means no reply at all, not even an empty result.
			if (StringUtils.isEmpty(token)) {
				return;
			}
			if (isOrderedBroadcast()) {
				Bundle bundle = getResultExtras(true);
				bundle.putString("app_token", token);
				setResultExtras(bundle);
				// Aborting keeps receivers later in the ordered delivery from seeing or replacing
				// the result.
				abortBroadcast();
			} else {
				Intent toSend = LoginUnionUpdateReceiver.createIntent(context,
						intent.getStringExtra(APP_ID_EXTRA), token);
				context.sendBroadcast(toSend);
			}
		}
	}

}
