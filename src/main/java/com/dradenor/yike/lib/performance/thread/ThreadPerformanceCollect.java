/*
 * Wraps ThreadMonitorCore as the THREAD performance collector, forwarding start, stop and release
 * to it alongside the base class bookkeeping.
 */
package com.dradenor.yike.lib.performance.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.dot.DotLog;
import com.dradenor.yike.lib.performance.base.BasePerformanceCollect;
import com.dradenor.yike.lib.performance.base.PerformanceType;

public class ThreadPerformanceCollect extends BasePerformanceCollect {

	public static ChangeQuickRedirect changeQuickRedirect;

	private static final String TAG = "ThreadCollect";
	private ThreadMonitorCore mThreadMonitor = new ThreadMonitorCore(this);

	@Override
	public PerformanceType getType() {
		return PerformanceType.THREAD;
	}

	@Override
	public void startMonitor() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20298, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		DotLog.v(TAG, " startMonitor isRunning = " + isRunning());
		// Starting only when not already running keeps a single 4101 polling chain; a second start
		// would queue another message that also reschedules itself, doubling the sampling rate.
		if (!isRunning()) {
			super.startMonitor();
			mThreadMonitor.startMonitor();
		}
	}

	@Override
	public void stopMonitor() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20299, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.stopMonitor();
		mThreadMonitor.stopMonitor();
	}

	@Override
	public void release() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20300, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Release is the same as stop: pending polls are cleared and the base class is stopped.
		stopMonitor();
	}
}
