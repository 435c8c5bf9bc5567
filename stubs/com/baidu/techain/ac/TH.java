/*
 * Stand-in for Baidu Techain, the push SDK's host (a push service, not rebuilt): it keeps the
 * app's consent and keys; calls into its plugins can't reach the service, so a callback gets an
 * error and other calls answer null.
 */
package com.baidu.techain.ac;

import android.content.Context;

public class TH {
    private static boolean agreePolicy;
    private static String appKey;

    public static void setAgreePolicy(Context context, boolean agree) {
        agreePolicy = agree;
    }

    public static void init(Context context, String key, String secret, int... pluginIds) {
        appKey = key;
    }

    public static Object tinvoke(int pluginId, String method, Class<?>[] types, Object... args) {
        return null;
    }

    public static Object tinvoke(int pluginId, String method, Callback callback) {
        return tinvoke(pluginId, method, callback, new Class<?>[0]);
    }

    public static Object tinvoke(int pluginId, String method, Callback callback, Class<?>[] types, Object... args) {
        return callback.onError(agreePolicy ? "push service unavailable" : "policy not agreed");
    }
}
