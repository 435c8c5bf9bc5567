/*
 * Translates screen on/off broadcasts into notifyScreenEvent on the attached activity, passing
 * true for ACTION_SCREEN_ON and false for ACTION_SCREEN_OFF.
 */
package com.baidu.homework.livecommon.receiver;

import android.content.Intent;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScreenBroadcastReceiver extends LiveBroadcastReceiver{
    public static ChangeQuickRedirect changeQuickRedirect;

    public ScreenBroadcastReceiver(LiveBaseActivity activity) {
        super(activity);
    }

    @Override
    public void onReceiveWithActivity(LiveBaseActivity activity, Intent intent) {

        if (PatchProxy.proxy(new Object[]{activity, intent}, this, changeQuickRedirect, false,
                7470, new Class[]{LiveBaseActivity.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        String action = intent.getAction();
        // Any other action, or a null one, matches neither branch and is ignored; equals is called
        // on the constant, so a null action does not throw.
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            activity.notifyScreenEvent(false);
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            activity.notifyScreenEvent(true);
        }
    }
}
