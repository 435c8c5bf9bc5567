/*
 * Background service that ties downloading to network state. onCreate registers a receiver for
 * connectivity broadcasts and onDestroy unregisters it, so the listener is active only while the
 * service exists. The listener pauses the shared DownManager when the network drops or the new
 * connection is not Wi-Fi, and resumes it on Wi-Fi. Downloads are started only by a start command
 * whose action equals this service's own class name.
 */
package com.syronix.down.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.down.DownManager;
import com.syronix.down.DownServiceImpl;
import com.syronix.down.control.receiver.NetworkChangeReceiver;

public class DownLoadService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static volatile boolean started;

    /**
     * Created together with the service instance, but it receives broadcasts only between
     * registration in onCreate and unregistration in onDestroy.
     */
    private NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver(new NetworkChangeReceiver.NetworkListener() {
        public static ChangeQuickRedirect changeQuickRedirect;



        @Override
        public void onDisconnected() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13089, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            DownManager.getInstance().pause();
            DownServiceImpl.logger.e("ERLog_down_service", "预缓存: 网络断开，停止下载");
        }

        @Override
        public void onConnected(boolean isWifi) {

            // The boolean is boxed as a byte, 1 for true and 0 for false, to pass through the
            // PatchProxy call.
            if (PatchProxy.proxy(new Object[]{new Byte(isWifi ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13090, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Any non-Wi-Fi connection, such as mobile data, pauses downloads. Switching from
            // Wi-Fi to cellular therefore stops them instead of letting them continue.
            if (!isWifi) {
                DownManager.getInstance().pause();
                DownServiceImpl.logger.e("ERLog_down_service", "预缓存: 不是wifi，停止下载");

            } else {
                DownServiceImpl.logger.e("ERLog_down_service", "预缓存: 是wifi，恢复下载");

                DownManager.getInstance().resume();
            }
        }

    });


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind, so the service is driven only through start
        // commands.
        return null;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13086, new Class[0], Void.TYPE).isSupported) {
            return;

        }
        super.onCreate();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Must stay paired with unregisterReceiver in onDestroy, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        registerReceiver(networkReceiver, filter);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 13087, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The system may restart the service with a null intent after killing it. In that case
        // nothing is started and only the default start mode is returned.
        if (intent != null) {
            final String action = intent.getAction();
            // 开启服务
            if ("com.syronix.down.service.DownLoadService".equals(action)) {
                DownServiceImpl.logger.e("ERLog_down_service", "预缓存: service开启了...");
                DownManager.getInstance().getService().start();

            }
        }
        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        unregisterReceiver(networkReceiver);
        DownServiceImpl.logger.e("ERLog_down_service", "\n --------------------- 预缓存: 关闭service ---------------------");
        super.onDestroy();
    }

}
