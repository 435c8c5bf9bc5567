/*
 * Supplies Loopers for three process-wide background threads, named APM_Consumer, APM_Producer and
 * Woodpecker. Each static getter asks the Robust redirect first, then falls back to a lazily
 * created HandlerThread singleton. Each singleton is built once under a class lock and started
 * before it is published. Its release call quits that thread and clears the singleton, so the next
 * getter call starts a fresh thread.
 */
package com.dradenor.yike.apm.util;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ZYBLiveAPMThreadHelper {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; when the call reports
     * isSupported, the method returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Looper getConsumerLooper() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19432, new Class[0], Looper.class);
        // HandlerThread.getLooper blocks until the new thread has prepared its Looper, so the
        // first call can wait briefly while the thread is created and started.
        return proxy.isSupported ? (Looper) proxy.result : APMConsumerBackgroundLooper.getInstance().getLooper();
    }

    public static Looper getProducerLooper() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19433, new Class[0], Looper.class);
        return proxy.isSupported ? (Looper) proxy.result : APMProducerBackgroundLooper.getInstance().getLooper();
    }

    public static Looper getWoodpeckerLooper() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19434, new Class[0], Looper.class);
        return proxy.isSupported ? (Looper) proxy.result : WoodpeckerBackgroundLooper.getInstance().getLooper();
    }

    /**
     * Holds the single APM_Consumer thread; the private constructor means instances come only from
     * getInstance.
     */
    public static class APMConsumerBackgroundLooper extends HandlerThread {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * volatile lets a caller that skips the lock still see the fully constructed, already
         * started thread that another caller published.
         */
        private static volatile APMConsumerBackgroundLooper INSTANCE;

        private APMConsumerBackgroundLooper(String name, int priority) {
            super(name, priority);
        }

        public static APMConsumerBackgroundLooper getInstance() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19435, new Class[0], APMConsumerBackgroundLooper.class);
            if (proxy.isSupported) {
                return (APMConsumerBackgroundLooper) proxy.result;
            }
            // The outer check lets calls after creation skip the lock; the inner check stops two
            // racing first callers from each starting a thread.
            if (INSTANCE == null) {
                synchronized (APMConsumerBackgroundLooper.class) {
                    if (INSTANCE == null) {
                        // Background priority keeps this work below UI threads.
                        APMConsumerBackgroundLooper looper = new APMConsumerBackgroundLooper("APM_Consumer", Process.THREAD_PRIORITY_BACKGROUND);
                        // Starting before assigning INSTANCE matters, because
                        // HandlerThread.getLooper returns null for a thread that is not alive, so
                        // a published but unstarted thread would hand callers a null Looper.
                        looper.start();
                        INSTANCE = looper;
                    }
                }
            }
            return INSTANCE;
        }

        public void release() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19436, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // release acts on the static INSTANCE rather than on this; copying it to a local keeps
            // the null check and quit on the same reference.
            APMConsumerBackgroundLooper aPMConsumerBackgroundLooper = INSTANCE;
            if (aPMConsumerBackgroundLooper != null) {
                // quit ends the loop without running queued messages, and a Looper fetched before
                // release stays quit even after a new thread replaces it.
                aPMConsumerBackgroundLooper.quit();
                // Clearing the field makes the next getInstance call create and start a new
                // thread.
                INSTANCE = null;
            }
        }
    }

    /**
     * Same lazy, double-checked singleton as the consumer thread, named Woodpecker and run at
     * background priority.
     */
    public static class WoodpeckerBackgroundLooper extends HandlerThread {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static volatile WoodpeckerBackgroundLooper INSTANCE;

        private WoodpeckerBackgroundLooper(String name, int priority) {
            super(name, priority);
        }

        public static WoodpeckerBackgroundLooper getInstance() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19439, new Class[0], WoodpeckerBackgroundLooper.class);
            if (proxy.isSupported) {
                return (WoodpeckerBackgroundLooper) proxy.result;
            }
            if (INSTANCE == null) {
                synchronized (WoodpeckerBackgroundLooper.class) {
                    if (INSTANCE == null) {
                        // The thread is started before INSTANCE is set for the same reason as in
                        // the consumer thread: getLooper on an unstarted HandlerThread returns
                        // null.
                        WoodpeckerBackgroundLooper looper = new WoodpeckerBackgroundLooper("Woodpecker", Process.THREAD_PRIORITY_BACKGROUND);
                        looper.start();
                        INSTANCE = looper;
                    }
                }
            }
            return INSTANCE;
        }

        public void release() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19440, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // As in the consumer release, this quits whichever thread is current, not necessarily
            // this object.
            WoodpeckerBackgroundLooper woodpeckerBackgroundLooper = INSTANCE;
            if (woodpeckerBackgroundLooper != null) {
                woodpeckerBackgroundLooper.quit();
                INSTANCE = null;
            }
        }
    }

    /**
     * Same lazy, double-checked singleton, named APM_Producer; getProducerLooper reaches it.
     */
    public static class APMProducerBackgroundLooper extends HandlerThread {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static volatile APMProducerBackgroundLooper INSTANCE;

        private APMProducerBackgroundLooper(String name, int priority) {
            super(name, priority);
        }

        public static APMProducerBackgroundLooper getInstance() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19437, new Class[0], APMProducerBackgroundLooper.class);
            if (proxy.isSupported) {
                return (APMProducerBackgroundLooper) proxy.result;
            }
            if (INSTANCE == null) {
                synchronized (APMProducerBackgroundLooper.class) {
                    if (INSTANCE == null) {
                        APMProducerBackgroundLooper looper = new APMProducerBackgroundLooper("APM_Producer", Process.THREAD_PRIORITY_BACKGROUND);
                        looper.start();
                        INSTANCE = looper;
                    }
                }
            }
            return INSTANCE;
        }

        public void release() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19438, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            APMProducerBackgroundLooper aPMProducerBackgroundLooper = INSTANCE;
            if (aPMProducerBackgroundLooper != null) {
                // Quitting drops any messages still queued on the producer thread.
                aPMProducerBackgroundLooper.quit();
                // Nulling INSTANCE lets a later getInstance call build a replacement thread.
                INSTANCE = null;
            }
        }
    }
}
