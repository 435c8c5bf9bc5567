/*
 * Creates the broadcast that fires when a notification is dismissed and records each dismissal as
 * a statistics event. getDismissPendingIntent builds the PendingIntent that carries the
 * notification type, and onReceive reads that type back and logs it under the NOTIFICATION_DISMISS
 * tag.
 */
package com.baidu.homework.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.common.stat.NlogStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Notification Dismiss Receiver
 */
public class NotificationDismissReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 8453, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // An intent without the type extra is logged as "-1".
        NlogStatistics.onTagEvent("NOTIFICATION_DISMISS", String.valueOf(intent.getIntExtra("com.baidu.homework.param.NOTIFICATION_DISMISS_NOTIFICATION_TYPE", -1)));
    }

    public static PendingIntent getDismissPendingIntent(Context context, int notificationType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(notificationType)}, null, changeQuickRedirect, true, 8454, new Class[]{Context.class, Integer.TYPE}, PendingIntent.class);
        if (result.isSupported) {
            return (PendingIntent) result.result;
        }
        Intent intent = new Intent(context, NotificationDismissReceiver.class);
        intent.setAction("com.syronix.airclass.action.NOTIFICATION_DISMISS");
        intent.putExtra("com.baidu.homework.param.NOTIFICATION_DISMISS_NOTIFICATION_TYPE", notificationType);
        // The notification type doubles as the request code, so each type gets its own
        // PendingIntent while notifications of the same type share one.
        return PendingIntent.getBroadcast(context, notificationType, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
    }
}
