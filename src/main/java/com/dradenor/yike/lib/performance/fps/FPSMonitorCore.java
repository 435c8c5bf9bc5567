/*
 * Measures frame rate by counting Choreographer frame callbacks between periodic samples. doFrame
 * increments mCount and registers itself again for the next frame. monitorData, driven by message
 * 4098 on the base handler, rescales the count to a 60-based figure and caps it at 60. When the
 * result is at or below mCatonFps, it flags a stall in PerformanceParamCache.mCaton. It then
 * publishes the value, resets the counter and schedules the next sample. stopMonitor removes both
 * the frame callback and any pending messages.
 */
package com.dradenor.yike.lib.performance.fps;

import android.view.Choreographer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.lib.performance.PerformanceConstants;
import com.dradenor.yike.lib.performance.PerformanceParamCache;
import com.dradenor.yike.lib.performance.base.BaseMonitorCore;

public class FPSMonitorCore extends BaseMonitorCore implements Choreographer.FrameCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mCount;
    private final int mDefFrame;
    private final int mCatonFps;

    public FPSMonitorCore(FPSPerformanceCollect kit) {
        this.mDefFrame = 60;
        // A period with 5 or fewer frames is flagged as a stall.
        this.mCatonFps = 5;
    }

    void startMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Frame counting and sampling start together; a frame callback fires only once per post,
        // so doFrame must post itself again.
        Choreographer.getInstance().postFrameCallback(this);
        mBaseHandler.sendEmptyMessage(4098);
    }

    void stopMonitor() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Choreographer.getInstance().removeFrameCallback(this);
        mBaseHandler.removeCallbacksAndMessages(null);
    }

    void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20263, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stopMonitor();
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (PatchProxy.proxy(new Object[]{new Long(frameTimeNanos)}, this, changeQuickRedirect, false, 20264, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mCount += 1;
        // Re-posting keeps counting on every frame until stopMonitor removes this callback.
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void monitorData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int fps = mCount;
        // The refresh rate is truncated before the comparison, so 60.9 Hz becomes 60 and is not
        // rescaled.
        if (((int) PerformanceParamCache.mRefreshRate) > 60) {
            // Rescales the count from the display's refresh rate to a 60-based figure, e.g. 90
            // frames counted at 120 Hz gives 90 * 60 / 120 = 45.
            fps = (int) ((((float) fps) * 60.0f) / PerformanceParamCache.mRefreshRate);
        }
        // Caps the result, e.g. a count of 70 at 60 Hz or less is reported as 60.
        if (fps > 60) {
            fps = 60;
        }
        if (fps <= this.mCatonFps) {
            // The stall flag is only ever set to 1 here; this class never clears it.
            PerformanceParamCache.mCaton = 1;
        }
        PerformanceParamCache.mCurFps = fps;
        // The reset makes each sample cover only the frames since the previous sample.
        mCount = 0;
        mBaseHandler.sendEmptyMessageDelayed(4098, PerformanceConstants.DEFAULT_PERFORMACE_COLLECTION_DURATION);
    }

    @Override
    public String getTag() {
        return "FPSMonitorCore";
    }
}
