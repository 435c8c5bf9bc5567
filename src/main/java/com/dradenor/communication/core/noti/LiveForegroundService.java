/*
 * Runs a foreground service with a low-importance notification on Android O and later, coordinated
 * through ForegroundStatus. startService launches it only from NONE and marks the state STARTING.
 * onCreate posts the notification and marks the state STARTED. If onCreate still finds NONE, no
 * startService request was pending, so the service stops itself. In that case onDestroy kills the
 * process unless LiveProcessService is running.
 */
package com.dradenor.communication.core.noti;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.communication.core.ServiceUtil;
import com.dradenor.communication.core.YKPocess;
import com.dradenor.communication.core.client.LiveProcessService;
import com.dradenor.communication.core.util.SystemUtil;

public class LiveForegroundService extends Service {

    private static final String TAG = "LiveForegroundService";

    // 是否异常状态
    private boolean isErrorState;

    public static void startService() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // A STARTING or STARTED state means a start is already under way or done, so a repeat
            // call only logs.
            if (ForegroundStatus.foregroundStatus == ForegroundStatus.STATUS.NONE) {
                Application context = AppContext.getApplication();
                Intent serviceIntent = new Intent(context, LiveForegroundService.class);
                // Below O nothing is started and the state stays NONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent);
                    // Set after the request so that onCreate sees STARTING and treats this as a
                    // normal start.
                    ForegroundStatus.foregroundStatus = ForegroundStatus.STATUS.STARTING;
                    YKPocess.L.e(TAG, " 正在开启前台服务 ");
                }
            } else {
                YKPocess.L.e(TAG, "状态不对 不开启前台服务 ");
            }

        } catch (Throwable t) {
            // If the start call throws, the state is not changed, so a later call can try again.
            t.printStackTrace();
            YKPocess.L.e(TAG, " startService error1 " + Log.getStackTraceString(t));
        }
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android requires a service started with startForegroundService to call
            // startForeground soon, so the notification is posted before any early stop below.
            createNotificationChannel();
            YKPocess.L.e(TAG, " ForegroundStatus.foregroundStatus : " + ForegroundStatus.foregroundStatus);
            // NONE here means this creation did not come from a pending startService call.
            isErrorState = ForegroundStatus.foregroundStatus == ForegroundStatus.STATUS.NONE;
            // Set even in the error case; onDestroy resets it to NONE.
            ForegroundStatus.foregroundStatus = ForegroundStatus.STATUS.STARTED;
            YKPocess.L.e(TAG, " 前台服务已开启 ");
            if (isErrorState) {
                // 开启了服务，但是当前什么都没有做
                stopForeground(true);
                stopSelf();
            }
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void createNotificationChannel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel id and notification id are fixed, so repeated creation reuses one channel
        // and replaces one notification.
        String id = "channel_01";
        String description = "";
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel mChannel = new NotificationChannel(id, "notify", importance);
        mChannel.setDescription(description);
        mChannel.enableLights(false);
        mChannel.enableVibration(false);
        // 最后在notificationmanager中创建该通知渠道
        notificationManager.createNotificationChannel(mChannel);
        startForeground(1, new Notification.Builder(this).setContentTitle("通知")
                .setContentText(description)
                .setChannelId(id)
                .build());
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        YKPocess.L.e(TAG, "销毁前台服务 isErrorState=" + isErrorState);
        // Reset on every destroy so that a later startService can start the service again.
        ForegroundStatus.foregroundStatus = ForegroundStatus.STATUS.NONE;
        if (isErrorState) {
            // Checked only after an error-state start, using whether LiveProcessService is running
            // in this application.
            boolean inLive = ServiceUtil.isServiceRunning(AppContext.getApplication(),LiveProcessService.class);
            YKPocess.L.e(TAG, "inLive=" + inLive);
            if (!inLive) {
                // 进程未进入正常流程，被kill
                SystemUtil.killProcess();
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
