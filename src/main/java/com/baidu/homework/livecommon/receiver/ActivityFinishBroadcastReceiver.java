/*
 * Finishes its attached activity on request: a broadcast's "classname" extra names the activity
 * class to close, and only an activity whose runtime class has exactly that canonical name reacts.
 */
package com.baidu.homework.livecommon.receiver;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityFinishBroadcastReceiver extends LiveBroadcastReceiver{
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActivityFinishBroadcastReceiver(LiveBaseActivity activity) {
        super(activity);
    }

    @Override
    public void onReceiveWithActivity(LiveBaseActivity activity, Intent intent) {
        if (PatchProxy.proxy(new Object[]{activity, intent}, this, changeQuickRedirect, false, 7466, new Class[]{LiveBaseActivity.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent == null) {
            return;
        }
        String shouldStopClassName = intent.getStringExtra("classname");
        if (TextUtils.isEmpty(shouldStopClassName)) {
            return;
        }
        // Compares against getClass(), so an extra "a.b.FooActivity" closes a FooActivity but not
        // a subclass of it; the activity is notified before finish() is called.
        if (activity.getClass().getCanonicalName().equals(shouldStopClassName)) {
            activity.notifyBroadcastFinish();
            activity.finish();
        }
    }
}
