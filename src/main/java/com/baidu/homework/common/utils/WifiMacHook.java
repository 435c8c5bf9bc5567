/*
 * A private constructor makes the class uninstantiable, and installMacHook has an empty body.
 */
package com.baidu.homework.common.utils;

import android.content.Context;

/**
 * The start-up step that keeps the device's Wi-Fi MAC address from the app and its SDKs. Since
 * Android 6 the platform answers every app's MAC query with 02:00:00:00:00:00 by itself, so there
 * is nothing left to hook on the versions this app runs on: installing it changes nothing.
 */
public final class WifiMacHook {

    private WifiMacHook() {
    }

    /**
     * Does nothing with the context, so it can be called at any point of start-up, any number of
     * times.
     */
    public static void installMacHook(Context context) {
        // the platform already hides the MAC address (see above)
    }
}
