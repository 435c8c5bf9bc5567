/*
 * Stand-in for Xiaomi push's PushMessageReceiver (a push service, not rebuilt): the receiver that
 * the push client's broadcasts reach; none arrive here, and one that does is ignored.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
