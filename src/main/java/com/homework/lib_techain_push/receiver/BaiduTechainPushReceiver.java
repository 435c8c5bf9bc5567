/*
 * BroadcastReceiver that hands the extras of each push broadcast to the listener stored by
 * PushRegistrar.register. A null intent, an intent without extras, or a listener that has not been
 * set yet makes the broadcast a no-op.
 */
package com.homework.lib_techain_push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.homework.lib_techain_push.PushRegistrar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaiduTechainPushReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 8980, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // The listener is static state that only register sets, so broadcasts that arrive
            // before registration are ignored.
            if (bundle != null && PushRegistrar.listener != null) {
                PushRegistrar.listener.onPushMessage(bundle, context);
            }
        }

    }
}
