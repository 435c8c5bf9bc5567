/*
 * Wraps a HandlerThread whose Handler is created only once its looper is prepared, and lets
 * callers post runnables before that point. Until the handler exists, posts are stored as
 * DelayedMessage entries with their target uptime. onLooperPrepared creates the handler under the
 * shared lock and posts a QueueDrainer that forwards the stored messages to it. An uncaught
 * throwable is reported to the exception monitor's callback and the looper runs again, unless
 * debug or test mode rethrows it. removeCallbacks clears a runnable from both local queues and
 * from the live handler.
 */
package com.bytedance.apm.looper;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bytedance.apm.ApmContext;
import com.bytedance.apm.ApmExceptionMonitor;
import com.bytedance.apm.util.CollectionUtils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class HandlerLooper {
    /**
     * A stored entry matches when its message callback equals the runnable. A null runnable
     * matches entries with no message or no callback.
     */
    static final CollectionUtils.Matcher<DelayedMessage, Runnable> callbackMatcher = new CollectionUtils.Matcher() {
        @Override
        public final boolean matches(Object element, Object value) {
            DelayedMessage delayedMessage = (DelayedMessage) element;
            Runnable runnable = (Runnable) value;
            if (runnable == null) {
                if (delayedMessage == null || delayedMessage.message == null || delayedMessage.message.getCallback() == null) {
                    return true;
                }
                return false;
            } else if (delayedMessage == null || delayedMessage.message == null || !runnable.equals(delayedMessage.message.getCallback())) {
                return false;
            } else {
                return true;
            }
        }
    };
    /**
     * Same rule as callbackMatcher, but applied to bare Message entries.
     */
    static final CollectionUtils.Matcher<Message, Runnable> messageMatcher = new CollectionUtils.Matcher() {
        @Override
        public final boolean matches(Object element, Object value) {
            Message message = (Message) element;
            Runnable runnable = (Runnable) value;
            if (runnable == null) {
                if (message == null || message.getCallback() == null) {
                    return true;
                }
                return false;
            } else if (message != null && runnable.equals(message.getCallback())) {
                return true;
            } else {
                return false;
            }
        }
    };
    /**
     * Serializes handler creation with the null check in sendMessageOrQueue. A post is therefore
     * either queued before the handler exists, and later drained, or sent straight to the handler.
     */
    private final Object lock = new Object();
    /**
     * Volatile, so posting threads see the handler once it is set without taking the lock.
     */
    private volatile Handler handler;
    private final Queue<DelayedMessage> delayedMessages = new ConcurrentLinkedQueue<>();
    public final HandlerThread thread;
    private final Queue<Message> pendingMessages = new ConcurrentLinkedQueue<>();

    public static final class DelayedMessage {
        Message message;
        /**
         * This is an absolute SystemClock.uptimeMillis target, not a delay.
         */
        long time;

        DelayedMessage(Message message, long time) {
            this.message = message;
            this.time = time;
        }
    }

    public final class QueueDrainer implements Runnable {
        QueueDrainer() {
        }

        @Override
        public final void run() {
            while (!HandlerLooper.this.pendingMessages.isEmpty()) {
                synchronized (HandlerLooper.this.lock) {
                    if (HandlerLooper.this.handler != null) {
                        // Pending messages jump to the front of the handler's queue.
                        HandlerLooper.this.handler.sendMessageAtFrontOfQueue(HandlerLooper.this.pendingMessages.poll());
                    }
                }
            }
            // Stored messages keep their original target time. A 500 ms post made at uptime 1000
            // still fires at 1500, or at once if that time has passed.
            while (!HandlerLooper.this.delayedMessages.isEmpty()) {
                synchronized (HandlerLooper.this.lock) {
                    DelayedMessage delayedMessage = HandlerLooper.this.delayedMessages.poll();
                    if (HandlerLooper.this.handler != null) {
                        HandlerLooper.this.handler.sendMessageAtTime(delayedMessage.message, delayedMessage.time);
                    }
                }
            }
        }
    }

    public final class LooperThread extends HandlerThread {
        LooperThread(String name) {
            super(name);
        }

        LooperThread(String name, byte marker) {
            // Passes 10 as the HandlerThread priority; the one-argument constructor keeps the
            // default.
            super(name, 10);
        }

        @Override
        protected final void onLooperPrepared() {
            super.onLooperPrepared();
            synchronized (HandlerLooper.this.lock) {
                // A no-argument Handler binds to the current thread's looper, which exists once
                // onLooperPrepared runs.
                HandlerLooper.this.handler = new Handler();
            }
            // This is posted before Looper.loop starts, so draining is the first work the loop
            // runs.
            HandlerLooper.this.handler.post(new QueueDrainer());
            // Keep the looper running after uncaught errors unless in debug/test mode
            while (true) {
                try {
                    Looper.loop();
                    // A normal return means the looper quit, which ends the retry loop.
                    return;
                } catch (Throwable th) {
                    ApmExceptionMonitor monitor = ApmExceptionMonitor.Holder.getInstance();
                    try {
                        if (monitor.callback != null) {
                            monitor.callback.onException(th, "apm_error");
                        }
                    } catch (Throwable ignored) {
                    }
                    // In debug or test mode the throwable escapes wrapped in a RuntimeException.
                    // Otherwise the loop restarts.
                    if (ApmContext.isDebugMode() || ApmContext.isTestMode()) {
                        throw new RuntimeException(th);
                    }
                }
            }
        }
    }

    public HandlerLooper(String name) {
        this.thread = new LooperThread(name, (byte) 0);
    }

    public HandlerLooper(String name, byte marker) {
        this.thread = new LooperThread(name);
    }

    private Message obtainMessage(Runnable runnable) {
        // Before the looper is ready the handler is null, so the message has no target until
        // Handler.sendMessageAtTime sets it during draining.
        return Message.obtain(this.handler, runnable);
    }

    public final boolean isReady() {
        return this.handler != null;
    }

    public final Looper getLooper() {
        if (this.thread != null) {
            // HandlerThread.getLooper returns null if the thread was never started, and otherwise
            // waits until the looper exists.
            return this.thread.getLooper();
        }
        return null;
    }

    public final boolean post(Runnable runnable) {
        return enqueueMessage(obtainMessage(runnable), 0);
    }

    public final boolean postDelayed(Runnable runnable, long delayMillis) {
        return enqueueMessage(obtainMessage(runnable), delayMillis);
    }

    public final void removeCallbacks(Runnable runnable) {
        // Skips the matcher scans when both local queues are empty.
        if (!this.delayedMessages.isEmpty() || !this.pendingMessages.isEmpty()) {
            CollectionUtils.removeMatching(this.delayedMessages, runnable, callbackMatcher);
            CollectionUtils.removeMatching(this.pendingMessages, runnable, messageMatcher);
        }
        if (this.handler != null) {
            this.handler.removeCallbacks(runnable);
        }
    }

    private boolean enqueueMessage(Message message, long delayMillis) {
        if (delayMillis < 0) {
            // Negative delays are clamped, so postDelayed(r, -5) at uptime 1000 targets 1000.
            delayMillis = 0;
        }
        return sendMessageOrQueue(message, SystemClock.uptimeMillis() + delayMillis);
    }

    // Queues the message until the handler exists, then sends it at the given uptime.
    private boolean sendMessageOrQueue(Message message, long uptimeMillis) {
        // The second check under the lock keeps a post from being queued after the drainer was
        // scheduled with the handler already set.
        if (this.handler == null) {
            synchronized (this.lock) {
                if (this.handler == null) {
                    this.delayedMessages.add(new DelayedMessage(message, uptimeMillis));
                    return true;
                }
            }
        }
        // Returns Handler.sendMessageAtTime's result, while a queued post always reports true.
        return this.handler.sendMessageAtTime(message, uptimeMillis);
    }
}
