/*
 * Shows the live_process_loading layout and waits for ServerConnectObserver to report a
 * connection. When the connection is reported, the activity finishes itself; a disconnect is only
 * logged.
 */
package com.dradenor.communication.core.client.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.communication.R;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.connect.listener.IServerConnect;
import com.dradenor.communication.core.connect.listener.ServerConnectObserver;

/** * 加载页，服务连接后关闭 */
public class LiveLoadingActivity extends Activity implements IServerConnect {

    private static final String TAG = "YKProcess_live_loading ";

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void goLoadingPage(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15728, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, LiveLoadingActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15729, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        YKPocess.L.e(TAG, " onCreate ");
        setContentView(R.layout.live_process_loading);

        // Registration happens after setContentView, so a connect callback only ever closes a page
        // whose layout is already set.
        ServerConnectObserver.getInstance().register(this);
    }

    @Override
    public void onDestroy() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15730, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        YKPocess.L.e(TAG, " onDestroy ");
    }

    @Override
    public void serviceConnect() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15731, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        YKPocess.L.e(TAG, " serviceConnect, so finish  ");
        // Finishing is the only reaction to a connect. The normal activity lifecycle then calls
        // onDestroy.
        finish();
    }

    @Override
    public void serviceDisconnect() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15732, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A disconnect leaves the page open; only a later serviceConnect closes it.
        YKPocess.L.e(TAG, " serviceDisconnect, do something  ");
    }
}
