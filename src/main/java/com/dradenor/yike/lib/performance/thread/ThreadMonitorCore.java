/*
 * Samples the number of live Java threads in the process on a fixed interval and stores it in
 * PerformanceParamCache. Sampling rides on message 4101 of the inherited mBaseHandler:
 * startMonitor posts it once, monitorData records the count and posts it again after the
 * collection interval, and stopMonitor drops every pending message to end the cycle.
 */
package com.dradenor.yike.lib.performance.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.lib.performance.PerformanceConstants;
import com.dradenor.yike.lib.performance.PerformanceParamCache;
import com.dradenor.yike.lib.performance.base.BaseMonitorCore;

public class ThreadMonitorCore extends BaseMonitorCore {

	public static ChangeQuickRedirect changeQuickRedirect;
	private final ThreadPerformanceCollect mThreadKit;
	private int mMaxNum;

	ThreadMonitorCore(ThreadPerformanceCollect threadKit) {
		mThreadKit = threadKit;
	}

	public void startMonitor() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20295, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		mBaseHandler.sendEmptyMessage(4101);
	}

	public void stopMonitor() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20296, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// A null token clears all pending messages and callbacks, including a delayed 4101 already
		// queued by monitorData.
		mBaseHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void monitorData() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20297, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		PerformanceParamCache.mThreadCount = Thread.getAllStackTraces().keySet().size();
		// poll again after the collection interval
		mBaseHandler.sendEmptyMessageDelayed(4101,
				PerformanceConstants.DEFAULT_PERFORMACE_COLLECTION_DURATION);
	}

	@Override
	public String getTag() {
		return "ThreadMonitorCore";
	}
}
