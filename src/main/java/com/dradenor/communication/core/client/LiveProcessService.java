/*
 * Hosts the live process as an Android service and offers static helpers that start, bind, unbind
 * and stop it. startService queues the start on a background thread. bindService attaches one
 * shared connection without creating the service, and unbindService releases it once. stopService
 * unbinds, then either stops the service or ends the live process. Creating the service starts
 * page monitoring, preloads classes, registers its connection handler and binds to the main
 * process service. Destroying it undoes those steps and kills its process.
 */
package com.dradenor.communication.core.client;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.communication.core.ServiceUtil;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.client.page.LiveClientPageMonitor;
import com.dradenor.communication.core.client.page.LiveProcessAdvanceInit;
import com.dradenor.communication.core.connect.LiveProcessConnectionHandler;
import com.dradenor.communication.core.connect.LiveServiceConnection;
import com.dradenor.communication.core.connect.LiveServiceStub;
import com.dradenor.communication.core.connect.listener.ServerConnectObserver;
import com.dradenor.communication.core.server.MainProcessService;
import com.dradenor.communication.core.transact.impl.MonitorLiveActivity;
import com.dradenor.communication.core.util.NlogProcessUtil;
import com.dradenor.communication.core.util.SystemUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LiveProcessService extends Service {

    private static final String TAG = "YKProcess_live_service";

    /**
     * Set by the Robust hot-patch library. When a patch is active, each PatchProxy.proxy call
     * below reports isSupported and the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single worker thread, so start requests run one at a time, in the order submitted, off the
     * caller's thread.
     */
    private static final ExecutorService mService = Executors.newSingleThreadExecutor();
    /**
     * Set on the start intent; onStartCommand does not read it.
     */
    private static final String ACTION_WEBPRELOAD = "LiveBackgroundService";
    /**
     * Wall-clock milliseconds recorded in onCreate. Both fields stay 0 until onCreate has run in
     * this process.
     */
    public static long startConnectTime = 0L;
    public static long processInitSuccessTime = 0;

    public static void startService() {

        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15713, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The start is queued rather than run inline. Any failure, including one from
        // startService, is caught and logged on the worker thread and never reaches the caller.
        mService.submit(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {

                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15724, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    Application application = AppContext.getApplication();
                    Intent intent = new Intent(application, LiveProcessService.class);
                    intent.setAction(ACTION_WEBPRELOAD);
                    application.startService(intent);
                    YKPocess.L.e(TAG, " startService isLiveProcess " + YKPocess.isLiveProcess() + " thread" + Thread.currentThread());
                } catch (Throwable tr) {
                    tr.printStackTrace();
                    YKPocess.L.e(TAG, " startService error1 " + Log.getStackTraceString(tr));
                }
            }
        });
    }

    /**
     * Releases this side's binding first, then picks a path. If the service is not running and
     * this is the live process, the process is killed directly. If the service is running,
     * stopping it leads to onDestroy, which kills the process that hosts it. Otherwise only the
     * unbind happens.
     */
    public static void stopService() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15714, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // RuntimeException and other throwables are caught separately and logged under different
        // messages.
        try {
            NlogProcessUtil.stat("YK_MAIN_MONITOR_LIVE_BREAK");
            YKPocess.L.e(TAG, " stopService ");
            unbindService();
            if (!ServiceUtil.isServiceRunning(AppContext.getApplication(), LiveProcessService.class)) {
                if (YKPocess.isLiveProcess()) {
                    YKPocess.L.e(TAG, "System.exit");
                    SystemUtil.killProcess();
                }
            } else {
                Intent intent = new Intent(AppContext.getApplication(), LiveProcessService.class);
                AppContext.getApplication().stopService(intent);
            }
        } catch (RuntimeException tr) {
            tr.printStackTrace();
            YKPocess.L.e(TAG, " stopService error1 " + Log.getStackTraceString(tr));
        } catch (Throwable tr) {
            tr.printStackTrace();
            YKPocess.L.e(TAG, " stopService error2 " + Log.getStackTraceString(tr));
        }
    }

    /**
     * True from bindService until unbindService. It is volatile, so a thread sees a flag set on
     * another thread.
     */
    private static volatile boolean isBind = false;

    public static void bindService() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15715, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before binding is requested, so unbindService will try to release the connection
        // even if the bind below failed.
        isBind = true;
        YKPocess.L.e(TAG, " bindService \u5f53\u524d\u8fdb\u7a0b\uff1a" + NlogProcessUtil.getProcessName());
        Intent intent = new Intent(AppContext.getApplication(), LiveProcessService.class);
        intent.setPackage(AppContext.getApplication().getPackageName());
        // Flag 0 omits BIND_AUTO_CREATE, so this never creates the service. The connection is made
        // once the service exists, for example after startService.
        AppContext.getApplication().bindService(intent, connection, 0);
    }

    public static void unbindService() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15716, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skips unbinding a connection that was never bound, which Android rejects with
        // IllegalArgumentException.
        if (!isBind) {
            YKPocess.L.e(TAG, " unbindService , but not bind");
            return;
        }

        try {
            YKPocess.L.e(TAG, " unbindService ");
            Intent intent = new Intent(AppContext.getApplication(), LiveProcessService.class);
            intent.setPackage(AppContext.getApplication().getPackageName());
            connection.unLinkToDeath();
            AppContext.getApplication().unbindService(connection);
        } catch (Exception e) {
            YKPocess.L.e(TAG, " unbindService  error " + Log.getStackTraceString(e));
        }
        // Cleared even when the unbind throws, so a later call returns early instead of retrying.
        isBind = false;
    }

    /**
     * One shared instance is used by both bindService and unbindService, because Android matches a
     * binding by its connection object.
     */
    private static LiveServiceConnection connection = new LiveServiceConnection() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void absBinderDied() {

            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15721, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            // Rebinds as soon as the remote binder dies. Because bindService uses flag 0, the new
            // binding connects only when the service exists again.
            LiveProcessService.bindService();
            NlogProcessUtil.stat("YK_MAIN_MONITOR_LIVE_BINDER_DIE");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            if (PatchProxy.proxy(new Object[]{name, service}, this, changeQuickRedirect, false, 15722, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onServiceConnected(name, service);
            NlogProcessUtil.stat("YK_MAIN_MONITOR_LIVE_CONNECTED");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 15723, new Class[]{ComponentName.class}, Void.TYPE).isSupported) {
                return;
            }
            // Android calls this when the bound service's process goes away. The binding itself
            // stays registered, so isBind remains true.
            super.onServiceDisconnected(name);
            NlogProcessUtil.stat("YK_MAIN_MONITOR_LIVE_DIS");
        }
    };

    /**
     * The same stub instance is returned to every client from onBind.
     */
    private LiveServiceStub stub = new LiveServiceStub();
    /**
     * Registered with ServerConnectObserver from onCreate until onDestroy.
     */
    private final LiveProcessConnectionHandler connectionHandler = new LiveProcessConnectionHandler();

    @Override
    public void onCreate() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();

        YKPocess.L.e(TAG, " onCreate and live process init success ");
        MonitorLiveActivity.clearLive();

        // Taken before page monitoring and class preloading, while startConnectTime is taken after
        // them, so the gap between the two covers those steps.
        processInitSuccessTime = System.currentTimeMillis();

        LiveClientPageMonitor.startMonitor(this);
        LiveProcessAdvanceInit.init();

        // The handler is registered before MainProcessService.bindService is called, so it is
        // already listening when that bind reports back.
        startConnectTime = System.currentTimeMillis();
        // 注册监听
        ServerConnectObserver.getInstance().register(connectionHandler);
        MainProcessService.bindService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 15718, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        YKPocess.L.e(TAG, " onStartCommand ");
        // Returns Service's default start mode; the intent's action is not inspected.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 15719, new Class[]{Intent.class}, IBinder.class);
        if (proxyResult.isSupported) {
            return (IBinder) proxyResult.result;
        }
        YKPocess.L.e(TAG, " onBind ");
        return stub;
    }

    @Override
    public void onDestroy() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();

        YKPocess.L.e(TAG, " onDestroy \u5f00\u59cb\u89e3\u7ed1 \u5f53\u524d\u8fdb\u7a0b\uff1a" + NlogProcessUtil.getProcessName());
        // Teardown mirrors onCreate in reverse: unbind from the main process, stop page
        // monitoring, unregister the handler, and kill the process only after that cleanup.
        MainProcessService.unbindService();
        LiveClientPageMonitor.stopMonitor();
        // 注销监听
        ServerConnectObserver.getInstance().unregister(connectionHandler);
        YKPocess.L.e(TAG, "onDestroy service exit process");
        SystemUtil.killProcess();
    }

}
