/*
 * Turns connectivity broadcasts into calls on the NetworkListener given to the constructor.
 * onReceive acts only on CONNECTIVITY_ACTION intents that carry a NetworkInfo extra. A network
 * that is both CONNECTED and available gives onConnected, with true when its type is TYPE_WIFI,
 * and any other state gives onDisconnected.
 */
package com.syronix.down.control.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 网络变化广播接收者
 * 
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 网络监听者
	 */
	public static interface NetworkListener {
		/**
		 * 网络连接成功
		 */
		void onConnected(boolean wifiConnected);

		/**
		 * 网络断开连接
		 */
		void onDisconnected();
	}

	private NetworkListener listener;

	public NetworkChangeReceiver(NetworkListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 12843, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
			return;
		}
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
			// An intent without the EXTRA_NETWORK_INFO extra is ignored, so neither callback
			// fires.
			if (info != null) {
				if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
					// A null listener is allowed; the event is then dropped.
					if (listener != null) {
						listener.onConnected(info.getType() == ConnectivityManager.TYPE_WIFI);
					}
				} else {
					if (listener != null) {
						listener.onDisconnected();
					}
				}
			}
		}
	}

}
