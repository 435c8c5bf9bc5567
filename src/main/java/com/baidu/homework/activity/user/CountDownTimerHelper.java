/*
 * Wraps Android's CountDownTimer so that one countdown of fixed length and tick interval can be
 * started again and again. Each tick and the end go to an optional listener. A running flag is
 * kept up to date by start, cancel and the timer's own finish.
 */
package com.baidu.homework.activity.user;

import android.os.CountDownTimer;

/**
 * A restartable countdown (the SMS code's resend wait) that tells its listener each tick and the
 * end, and knows whether it is running.
 */
public class CountDownTimerHelper {

    public interface TimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private final long millisInFuture;
    private final long countDownInterval;
    /**
     * May be null or replaced at any time, because every tick and the finish read it anew.
     */
    private TimerListener listener;
    private CountDownTimer timer;
    private boolean running;

    public CountDownTimerHelper(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Any earlier countdown is stopped first, so a second start begins again from the full
        // length rather than leaving two timers calling the listener.
        cancel();
        running = true;
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Cleared before the listener runs, so isRunning already answers false inside the
                // listener's onFinish.
                running = false;
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void cancel() {
        // The flag is cleared even when no timer exists, so cancel is harmless before start or
        // after the end.
        running = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public boolean isRunning() {
        return running;
    }
}
