/*
 * Base for receivers bound to one LiveBaseActivity: it holds the activity weakly, and onReceive
 * forwards each broadcast to onReceiveWithActivity only while the activity still exists and is not
 * finishing.
 */
package com.baidu.homework.livecommon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public abstract class LiveBroadcastReceiver<T extends LiveBaseActivity>  extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak so a registered receiver does not keep the activity from being collected.
     */
    WeakReference<T> activityRef;

    public LiveBroadcastReceiver(T activity) {
        activityRef = new WeakReference<T>(activity);
    }

    abstract public void onReceiveWithActivity(T activity, Intent intent);

    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 7468, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        T activity = activityRef.get();
        // Drops broadcasts once the activity is collected or has begun finishing, so subclasses
        // reached through onReceive never see a null or closing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        onReceiveWithActivity(activity, intent);
    }
}
