/*
 * installBlockManager sets up monitoring once; later calls and a null handler return early. The
 * main looper's message-logging printer marks each dispatch by storing its start time in a
 * one-slot array shared with the check. It then posts a delayed check on a dedicated HandlerThread
 * and cancels it when the message finishes.
 */
package com.syronix.plugin.runtimestatistical;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

/**
 * Watches the main looper: when one message runs longer than BLOCK_THRESHOLD_MS, the handler gets
 * the main thread's stack, taken from a watcher thread while the message still runs.
 */
public class BlockManager {
    public static final long BLOCK_THRESHOLD_MS = 1000;
    private static HandlerThread watcher;

    public static synchronized void installBlockManager(final IBlockHandler handler) {
        if (watcher != null || handler == null) {
            return;
        }
        watcher = new HandlerThread("block-watcher");
        watcher.start();
        final Handler watch = new Handler(watcher.getLooper());
        final Thread main = Looper.getMainLooper().getThread();
        final long[] start = new long[1];
        final Runnable check = new Runnable() {
            @Override
            public void run() {
                handler.onBlock(SystemClock.uptimeMillis() - start[0], main.getStackTrace());
            }
        };
        // Replaces any printer already set on the main looper, since a looper holds only one.
        Looper.getMainLooper().setMessageLogging(new Printer() {
            @Override
            public void println(String x) {
                if (x.startsWith(">>>>> Dispatching")) {
                    start[0] = SystemClock.uptimeMillis();
                    // Example: a 1500 ms message lets check fire once at about 1000 ms, reporting
                    // roughly 1000.
                    watch.postDelayed(check, BLOCK_THRESHOLD_MS);
                } else if (x.startsWith("<<<<< Finished")) {
                    watch.removeCallbacks(check);
                }
            }
        });
    }
}
