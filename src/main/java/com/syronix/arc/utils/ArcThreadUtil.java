/*
 * Runs tasks on one shared background thread that has its own message loop. Each ArcThreadUtil
 * builds a Handler on the looper of a lazily started, process-wide BackgroundLooper, so every
 * instance posts into the same queue and tasks run one at a time. release quits that thread and
 * clears the singleton; handlers built before then keep the quit looper, and their posts no longer
 * run.
 */
package com.syronix.arc.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ArcThreadUtil {
    private static final String mThreadName = "ArcThreadUtil";
    private Handler sBackgroundHandler;

    public static class BackgroundLooper extends HandlerThread {
        private static BackgroundLooper mInstance;

        public BackgroundLooper(String name, int priority) {
            super(name, priority);
        }

        /**
         * Double-checked creation: the thread is built and started once, then reused by every
         * caller until release clears it.
         */
        public static BackgroundLooper getInstance() {
            if (mInstance == null) {
                synchronized (BackgroundLooper.class) {
                    if (mInstance == null) {
                        mInstance = new BackgroundLooper(mThreadName, 10);
                        // Starting before returning matters because getLooper returns null for an
                        // unstarted thread, and the Handler constructor would then fail.
                        mInstance.start();
                    }
                }
            }
            return mInstance;
        }

        public void release() {
            BackgroundLooper background = mInstance;
            if (background != null) {
                background.quit();
                mInstance = null;
            }
        }
    }

    public ArcThreadUtil() {
        sBackgroundHandler = new Handler(getBackgroundLooper());
    }

    private Looper getBackgroundLooper() {
        return BackgroundLooper.getInstance().getLooper();
    }

    public void runOnBackgroundLooper(Runnable task) {
        sBackgroundHandler.post(task);
    }

    public void runOnBackgroundLooper(Runnable task, long delayMillis) {
        sBackgroundHandler.postDelayed(task, delayMillis);
    }

    public void removeCallbacksFromBackgroundLooper(Runnable task) {
        sBackgroundHandler.removeCallbacks(task);
    }

    public void release() {
        // Goes through getInstance, so if the thread was already released this starts a fresh one
        // only to quit it again.
        BackgroundLooper.getInstance().release();
    }
}
