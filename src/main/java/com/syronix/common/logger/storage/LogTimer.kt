/*
 * Keeps one shared background thread for logging timers; removeCallbacks drops all pending work
 * when a handler is set.
 */
package com.syronix.common.logger.storage

import android.os.Handler
import android.os.HandlerThread

class LogTimer {
    companion object {
        /**
         * Started during companion initialisation, so the thread runs from first use of LogTimer.
         */
        private var timerThread = HandlerThread("LogTimer").apply { start() }
        private var handler: Handler? = null

        private const val defaultIntervalMillis = 100

        @JvmStatic
        fun removeCallbacks() {
            handler?.removeCallbacksAndMessages(null)
        }
    }
}
