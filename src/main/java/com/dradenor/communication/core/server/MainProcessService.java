/*
 * Bound service that hands its LiveServiceStub to clients, with static helpers that bind to it
 * from anywhere in the application. bindService binds with BIND_AUTO_CREATE through one shared
 * connection whose binder-death callback binds again. unbindService acts only while isBind is set
 * and clears it afterwards. onCreate records the connect start time read by ProcessPerformance and
 * then binds LiveProcessService. onDestroy stops the page monitor.
 */
package com.dradenor.communication.core.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.arc.gate.Arc;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.client.LiveProcessService;
import com.dradenor.communication.core.connect.LiveServiceConnection;
import com.dradenor.communication.core.connect.LiveServiceStub;
import com.dradenor.communication.core.server.page.LiveServerPageMonitor;
import com.dradenor.communication.core.util.NlogProcessUtil;

public class MainProcessService extends Service {
    private static final String TAG = "YKProcess_main_service";
    // 是否已经连接
    private static volatile boolean isBind;

    /**
     * Zero until onCreate first runs; read through getStartConnectTime.
     */
    private static long startConnectTime;

    /**
     * One shared connection object, so unbindService releases the same instance that bindService
     * registered.
     */
    private static LiveServiceConnection connection = new LiveServiceConnection() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void absBinderDied() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15767, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Rebinds after the remote binder dies, which also sets isBind back to true.
            MainProcessService.bindService();
        }
    };

    /**
     * Each service instance owns one stub, and onBind returns it to every client.
     */
    private LiveServiceStub stub = new LiveServiceStub();

    public static void bindService() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before the bind request is made, whatever the request's outcome.
        isBind = true;
        YKPocess.L.e(TAG, " bindService 当前进程：" + NlogProcessUtil.getProcessName());
        Intent intent = new Intent(AppContext.getApplication(), MainProcessService.class);
        intent.setPackage(AppContext.getApplication().getPackageName());
        AppContext.getApplication().bindService(intent, connection, Service.BIND_AUTO_CREATE);
    }

    public static void unbindService() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns early when no bind was made, or after a previous unbind already cleared the
        // flag.
        if (!isBind) {
            YKPocess.L.e(TAG, " unbindService, but not bind ");
            return;
        }
        try {
            Arc.writeLogWithType("room", 2, TAG,
                    "unbindService()", "", "", "");
            Intent intent = new Intent(AppContext.getApplication(), MainProcessService.class);
            intent.setPackage(AppContext.getApplication().getPackageName());
            connection.unLinkToDeath();
            // Android throws IllegalArgumentException if the connection is not registered; the
            // catch below logs it at a higher level.
            AppContext.getApplication().unbindService(connection);
        } catch (Throwable t) {
            Arc.writeLogWithType("room", 4, TAG,
                    " unbindService throwable = " + t.getMessage(), "", "", "");
        }
        // Cleared even if unbinding threw, so the next call returns early.
        isBind = false;
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15763, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        YKPocess.L.e(TAG, " onCreate ");
        // Start point of the connection timing that ProcessPerformance.mainProcessDoTime subtracts
        // from the current time.
        startConnectTime = System.currentTimeMillis();
        // Creating this service is what starts the bind toward LiveProcessService.
        LiveProcessService.bindService();
    }

    @Override
    public IBinder onBind(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 15764, new Class[]{Intent.class}, IBinder.class);
        if (result.isSupported) {
            return (IBinder) result.result;
        }
        YKPocess.L.e(TAG, " onBind ");
        return stub;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 15765, new Class[]{Intent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        YKPocess.L.e(TAG, " onUnbind ");
        // The default Service implementation returns false, so onRebind is not called for later
        // binds.
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Unregisters the activity callbacks when this service goes away.
        LiveServerPageMonitor.stopMonitor();
        YKPocess.L.e(TAG, " onDestroy ");

    }

    public static long getStartConnectTime() {
        return startConnectTime;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
