/*
 * Broadcast receiver whose onReceive is empty, so any broadcast delivered to it is accepted and
 * dropped without effect.
 */
package com.baidu.homework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;

public class MessageReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
