/*
 * Forwards every broadcast it receives to the attached activity's notifyNetChange without
 * inspecting the intent, so which events trigger it depends solely on the filter used when
 * registering it.
 */
package com.baidu.homework.livecommon.receiver;

import android.content.Intent;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NetChangeBroadcastReceiver extends LiveBroadcastReceiver{
    public static ChangeQuickRedirect changeQuickRedirect;

    public NetChangeBroadcastReceiver(LiveBaseActivity activity) {
        super(activity);
    }

    @Override
    public void onReceiveWithActivity(LiveBaseActivity activity, Intent intent) {
        if (PatchProxy.proxy(new Object[]{activity, intent}, this, changeQuickRedirect, false, 7469, new Class[]{LiveBaseActivity.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.notifyNetChange();
    }
}
