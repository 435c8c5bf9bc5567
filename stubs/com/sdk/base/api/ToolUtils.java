/*
 * Stand-in for China Unicom's one-click login SDK tools (the carrier service isn't reached from
 * here): the SDK keeps no cache here, so there is nothing to clear.
 */
package com.sdk.base.api;

import android.content.Context;

public class ToolUtils {
    public static void clearCache(Context context) {
    }
}
