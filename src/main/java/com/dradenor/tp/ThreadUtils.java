/*
 * Runs work on the main thread: directly when already there, so it finishes before the call
 * returns, otherwise posted to a main-Looper Handler.
 */
package com.dradenor.tp;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程调度
 */
public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * 已在主线程时立即执行, 否则投递到主线程
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
