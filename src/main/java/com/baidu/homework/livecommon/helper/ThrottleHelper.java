/*
 * Drops callback invocations that come within 500 ms of the last one that ran, using one static
 * timestamp shared by every caller.
 */
package com.baidu.homework.livecommon.helper;

import android.os.SystemClock;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ThrottleHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static long lastCallTime;

    /**
     * 500毫秒内最多回调一次
     */
    public static void callbackThrottled(final ResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 6992, new Class[]{ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // The comparison is strictly greater: a call at 1000 ms runs, one at 1500 is dropped and
        // one at 1501 runs. The timestamp moves only when a callback actually runs, so a null
        // callback never resets the window.
        boolean callback2Java = now - lastCallTime > 500;
        if (callback2Java && callback != null) {
            callback.callback(null);
            lastCallTime = now;
        }
    }
}
