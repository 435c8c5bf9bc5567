/*
 * Stand-in for China Unicom's one-click login SDK setup (a carrier sign-in service, not rebuilt):
 * it keeps the app's keys and switches.
 */
package com.sdk.base.module.manager;

import android.content.Context;

public class SDKManager {
    private static String appKey;
    private static boolean debug;
    private static boolean useCache;

    public static void init(Context context, String key, String secret) {
        appKey = key;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void setUseCache(boolean on) {
        useCache = on;
    }
}
