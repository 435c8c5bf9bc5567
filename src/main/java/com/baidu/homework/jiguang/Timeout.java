/*
 * Tracks one four-second countdown on a Handler bound to the looper of the thread that first loads
 * the class. PreLogin starts it, checks isTimedOut before acting on results and cancels it once a
 * result is delivered.
 */
package com.baidu.homework.jiguang;

import android.os.Handler;
import android.os.Looper;

/**
 * 计时器
 */
public class Timeout {
    private static boolean timedOut = false;
    private static Handler handler = new Handler(Looper.myLooper());
    private static Runnable timeoutTask;
    private static TimeoutListener listener;

    /**
     * Only one timer is tracked. A new start removes a pending earlier task and replaces the task
     * and listener.
     */
    public static void startTimer(final TimeoutListener listener) {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        // The flag is reset so that a result from the new attempt is not dropped because an
        // earlier timer fired.
        timedOut = false;
        Timeout.listener = listener;
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                if (Timeout.listener != null) {
                    Timeout.listener.onTimeEnd();
                    Timeout.listener = null;
                }
            }
        };
        handler.postDelayed(timeoutTask, 4000);
    }

    public interface TimeoutListener {
        void onTimeEnd();
    }

    public static boolean isTimedOut() {
        return timedOut;
    }

    public static void cancelTimer() {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }

        // timedOut is left unchanged here; only the next startTimer resets it.
        Timeout.listener = null;
    }
}
