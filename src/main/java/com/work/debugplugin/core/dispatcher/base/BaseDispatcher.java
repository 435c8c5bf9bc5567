/*
 * Base for asynchronous dispatchers. dispatch drops data while DebugPlugin is disabled and
 * otherwise queues it. A single-thread executor runs a Worker that takes queued items in arrival
 * order and passes each one to the subclass's handle. If the Worker stops, the next enqueue starts
 * a new one.
 */
package com.work.debugplugin.core.dispatcher.base;

import android.util.Log;

import com.work.debugplugin.DebugPlugin;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class BaseDispatcher<T> {
    private MessageQueue queue = new MessageQueue();

    public void dispatch(T data) {
        if (!DebugPlugin.getInstance().isEnabled()) {
            return;
        }
        queue.enqueue(data);
    }

    protected abstract void handle(T data);

    public class MessageQueue {
        private BlockingQueue<T> pending = new LinkedBlockingQueue<T>();
        private ExecutorService executor = Executors.newSingleThreadExecutor();
        private Worker worker = null;

        private MessageQueue() {
        }

        public void enqueue(T data) {
            // LinkedBlockingQueue rejects null, so dispatching null throws NullPointerException
            // here before any worker check.
            pending.add(data);
            // The lock is on MessageQueue.class, which is one monitor shared by the queues of
            // every dispatcher instance. A new Worker is submitted only when none exists yet or
            // the previous one has left its loop.
            synchronized (MessageQueue.class) {
                if (worker == null || !worker.isRunning()) {
                    // 开启线程处理
                    Log.e("debug_plugin_thread", "run end new runnable");
                    worker = new Worker();
                    executor.submit(worker);
                }
            }
        }

        public class Worker implements Runnable {
            /**
             * Cleared when run exits, which lets the next enqueue submit a replacement Worker.
             */
            private volatile boolean running = true;

            private Worker() {
            }

            private synchronized boolean isRunning() {
                return running;
            }

            @Override
            public void run() {
                try {
                    // InterruptedException from take is logged and the loop continues. Any other
                    // exception, including one thrown by handle, ends the loop, and items queued
                    // afterwards wait for the next enqueue to start a new Worker.
                    while (true) {
                        try {
                            T t = pending.take();
                            if (t != null) {
                                handle(t);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    running = false;
                    Log.e("debug_plugin_thread", "run end e " + Log.getStackTraceString(e));
                } finally {
                    Log.e("debug_plugin_thread", "run end ");
                    running = false;
                }
            }
        }
    }
}
