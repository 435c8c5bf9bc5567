/*
 * Gives performance code three places to run work: a small thread pool, the main thread, and one
 * shared background HandlerThread. The background thread is created lazily by
 * BackgroundLooper.getInstance, but the sBackgroundHandler initializer calls it, so loading the
 * class starts that thread. Release shuts the pool down and quits the background thread.
 */
package com.dradenor.yike.lib.performance.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadHelper {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * With an unbounded LinkedBlockingQueue the queue never fills, so tasks wait behind the single
	 * core thread instead of starting a second one.
	 */
	private static ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 2, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	private static Handler sMainHandler = new Handler(Looper.getMainLooper());
	private static Handler sBackgroundHandler = new Handler(getBackgroundLooper());

	public static class BackgroundLooper extends HandlerThread {
		public static ChangeQuickRedirect changeQuickRedirect;
		/**
		 * Being volatile lets the double-checked read in getInstance see a fully started instance.
		 */
		private static volatile BackgroundLooper mInstance;

		private BackgroundLooper(String name, int priority) {
			super(name, priority);
		}

		public static BackgroundLooper getInstance() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20313, new Class[0], BackgroundLooper.class);
			if (result.isSupported) {
				return (BackgroundLooper) result.result;
			}
			if (mInstance == null) {
				synchronized (BackgroundLooper.class) {
					if (mInstance == null) {
						BackgroundLooper looper = new BackgroundLooper("ThreadHelper", Process.THREAD_PRIORITY_BACKGROUND);
						// The thread is started before being published so any caller of getLooper
						// finds a live thread; HandlerThread.getLooper blocks until its looper is
						// prepared.
						looper.start();
						mInstance = looper;
					}
				}
			}
			return mInstance;
		}

		public void release() {
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20314, new Class[0], Void.TYPE).isSupported) {
				return;
			}
			// Quitting discards pending messages; clearing the field lets a later getInstance
			// build a new thread.
			if (mInstance != null) {
				mInstance.quit();
				mInstance = null;
			}
		}
	}

	public static void executeOnThreadPool(Runnable runnable) {
		if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 20305, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
			return;
		}
		// Once release has shut the pool down, the default rejection policy makes this throw
		// RejectedExecutionException.
		threadPoolExecutor.execute(runnable);
	}

	public static void runOnUiThread(Runnable runnable) {
		if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 20306, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
			return;
		}
		sMainHandler.post(runnable);
	}

	public static void runOnUiThread(Runnable runnable, int delayMillis) {
		if (PatchProxy.proxy(new Object[]{runnable, new Integer(delayMillis)}, null, changeQuickRedirect, true, 20307, new Class[]{Runnable.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		sMainHandler.postDelayed(runnable, delayMillis);
	}

	public static void runOnBackgroundLooper(Runnable runnable) {
		if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 20308, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
			return;
		}
		sBackgroundHandler.post(runnable);
	}

	public static void runOnBackgroundLooper(Runnable runnable, int delayMillis) {
		if (PatchProxy.proxy(new Object[]{runnable, new Integer(delayMillis)}, null, changeQuickRedirect, true, 20309, new Class[]{Runnable.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Both delayed and immediate posts go through the same handler, so
		// removeCallbacksFromBackgroundLooper can cancel them before they run.
		sBackgroundHandler.postDelayed(runnable, delayMillis);
	}

	public static void removeCallbacksFromBackgroundLooper(Runnable runnable) {
		if (PatchProxy.proxy(new Object[]{runnable}, null, changeQuickRedirect, true, 20310, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
			return;
		}
		// Removes only pending posts of this exact Runnable instance; one already running is not
		// interrupted.
		sBackgroundHandler.removeCallbacks(runnable);
	}

	public static Looper getBackgroundLooper() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20311, new Class[0], Looper.class);
		if (result.isSupported) {
			return (Looper) result.result;
		}
		// Creates and starts the background thread on first use.
		return BackgroundLooper.getInstance().getLooper();
	}

	public static void release() {
		if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20312, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		threadPoolExecutor.shutdown();
		BackgroundLooper.getInstance().release();
	}
}
