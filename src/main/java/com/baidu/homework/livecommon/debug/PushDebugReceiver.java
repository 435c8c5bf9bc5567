/*
 * Receives a broadcast with a fixed action and hands the URL in its data to a static
 * handleUrlMessage method found by reflection. It first tries that method on
 * com.syronix.airclass.a.a.b, passing the URL inside a JSONObject. If anything in that attempt
 * throws, it falls back to the NotificationHelper variant, which takes the URL as a plain string.
 */
package com.baidu.homework.livecommon.debug;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class PushDebugReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 6877, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        String action = intent.getAction();
        // Broadcasts with any other action are ignored without logging.
        if ("com.syronix.com.action.PushDebugReceiver".equals(action)) {
            try {
                Uri data = intent.getData();
                // Without data there is no URL to forward, so the receiver logs and stops.
                if (data == null) {
                    Log.e("PushDebugReceiver", "data is null, return");
                    return;
                }
                String finalUrl = data.toString();
                try {
                    // Any failure in this inner block, such as the class or method being absent or
                    // the JSON put failing, moves to the fallback below rather than to the outer
                    // catch.
                    Class<?> clazz = Class.forName("com.syronix.airclass.a.a.b");
                    Method method = clazz.getDeclaredMethod("handleUrlMessage", new Class[]{Context.class, String.class, String.class, JSONObject.class, String.class, String.class});
                    if (method == null) {
                        Log.e("PushDebugReceiver", "[airclass] method[handleUrlMessage] not found, return");
                        return;
                    }
                    Log.e("PushDebugReceiver", "[airclass] method[handleUrlMessage] invoke");
                    // The null receiver makes this a static call. The URL travels under "url" in a
                    // JSONObject, with fixed title and body strings and "test_url" as the last
                    // argument.
                    method.invoke(null, new Object[]{context, "测试", "Just a test!", new JSONObject().put("url", finalUrl), "", "test_url"});
                } catch (Exception e) {
                    // The fallback passes the URL string directly in the fourth position; if it
                    // throws, the outer handler only prints the stack trace and the broadcast is
                    // dropped.
                    Class<?> clazz = Class.forName("com.baidu.homework.receiver.NotificationHelper");
                    Method method = clazz.getDeclaredMethod("handleUrlMessage", new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class});
                    if (method == null) {
                        Log.e("PushDebugReceiver", "[homework] method[handleUrlMessage] not found, return");
                    } else {
                        Log.e("PushDebugReceiver", "[homework] method[handleUrlMessage] invoke");
                        method.invoke(null, new Object[]{context, "测试", "Just a test!", finalUrl, "", "test_url"});
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
