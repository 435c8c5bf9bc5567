/*
 * Maps system-dialog-close broadcasts to home key callbacks on the attached activity: the intent's
 * "reason" extra selects a short home press ("homekey") or the recent-apps key ("recentapps").
 */
package com.baidu.homework.livecommon.receiver;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeKeyEventBroadcastReceiver extends LiveBroadcastReceiver{
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeKeyEventBroadcastReceiver(LiveBaseActivity activity) {
        super(activity);
    }

    @Override
    public void onReceiveWithActivity(LiveBaseActivity activity, Intent intent) {
        if (PatchProxy.proxy(new Object[]{activity, intent}, this, changeQuickRedirect, false, 7467, new Class[]{LiveBaseActivity.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        String action = intent.getAction();
        // Other actions are ignored; the reason extra is only read for
        // ACTION_CLOSE_SYSTEM_DIALOGS.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            String reason = intent.getStringExtra("reason");
            if(TextUtils.isEmpty(reason)){
                return;
            }
            // Comparison is exact and case-sensitive; any other non-empty reason falls through
            // both branches and produces no callback.
            if (reason.equals("homekey")) {
                activity.notifyHomeKeyEvent();
            } else if (reason.equals("recentapps")) {
                activity.notifyLongHomeKeyEvent();
            }
        }
    }
}
