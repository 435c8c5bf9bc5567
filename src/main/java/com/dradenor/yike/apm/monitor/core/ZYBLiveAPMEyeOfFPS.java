/*
 * Measures frame rate by counting Choreographer frame callbacks between reports. launch registers
 * the callback, and each callback re-registers itself until stop removes it. getFpsReport turns
 * the count since the last report into a capped FPS value and a stall flag, records it with
 * ZYBLiveAPMUIRecorder, then clears the count. The report is therefore accurate only when it is
 * taken about once per second.
 */
package com.dradenor.yike.apm.monitor.core;

import android.view.Choreographer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.apm.datamodel.base.ZYBLiveAPMBaseModel;
import com.dradenor.yike.apm.monitor.ZYBLiveAPMMonitorType;
import com.dradenor.yike.apm.monitor.base.ZYBLiveAPMBaseEye;
import com.dradenor.yike.apm.monitor.model.ZYBLiveAPMEyeOfFPSModel;

public class ZYBLiveAPMEyeOfFPS extends ZYBLiveAPMBaseEye implements Choreographer.FrameCallback {
    private static final int FPS_TIME = 1000;
    private static final int MAX_FRAME_RATE = 60;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stall flag: 1 when the reported FPS is 5 or lower, otherwise 0.
     */
    private int isCaton;
    private ZYBLiveAPMEyeOfFPSModel mEyeOfFPSModel;
    private long mFrameCurrentTimeMills;
    private int mFramesPerSecond;
    private long mFpsStartTimeMills;
    private final int mLeftFrameMs;

    @Override
    public void prepareForLaunch() {
    }

    @Override
    public ZYBLiveAPMBaseModel getReport() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19364, new Class[0], ZYBLiveAPMBaseModel.class);
        return proxy.isSupported ? (ZYBLiveAPMBaseModel) proxy.result : getFpsReport();
    }

    public ZYBLiveAPMEyeOfFPS() {
        this.mLeftFrameMs = 5;
        this.mEyeOfFPSModel = new ZYBLiveAPMEyeOfFPSModel();
    }

    @Override
    public void launch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Choreographer callbacks fire once, so doFrame re-posts itself to keep sampling.
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (PatchProxy.proxy(new Object[]{new Long(frameTimeNanos)}, this, changeQuickRedirect, false, 19361, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The first frame after launch opens the one-second window.
        if (this.mFpsStartTimeMills == 0) {
            this.mFpsStartTimeMills = System.currentTimeMillis();
        }
        this.mFramesPerSecond++;
        this.mFrameCurrentTimeMills = System.currentTimeMillis();
        // Each time a window reaches 1000 ms the count is capped at 60 and a new window starts,
        // but the count itself is cleared only by getFpsReport.
        if (this.mFrameCurrentTimeMills - this.mFpsStartTimeMills >= 1000) {
            int frames = this.mFramesPerSecond;
            // For example, 70 frames in the first second become 60, and counting continues from
            // 60.
            this.mFramesPerSecond = frames > 60 ? 60 : frames;
            this.mFpsStartTimeMills = System.currentTimeMillis();
        }
        // Posting again on every frame keeps the loop going until stop removes this callback.
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Choreographer.getInstance().removeFrameCallback(this);
    }

    public ZYBLiveAPMEyeOfFPSModel getFpsReport() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19363, new Class[0], ZYBLiveAPMEyeOfFPSModel.class);
        if (proxy.isSupported) {
            return (ZYBLiveAPMEyeOfFPSModel) proxy.result;
        }
        if (this.mEyeOfFPSModel != null) {
            int frames = this.mFramesPerSecond;
            if (frames > 60) {
                // The cap is applied again because frames may have piled up after the last window
                // check, for example 90 when reports come every 1.5 s.
                frames = 60;
            }
            this.mFramesPerSecond = frames;
            int fps = this.mFramesPerSecond;
            // For example, 4 frames since the last report give caton = 1 and 30 give 0.
            this.isCaton = fps <= 5 ? 1 : 0;
            this.mEyeOfFPSModel.realTimeFps = fps;
            this.mEyeOfFPSModel.caton = this.isCaton;
            ZYBLiveAPMUIRecorder.recordFps(this.mFramesPerSecond);
            // Clearing here makes the next report count only frames after this one.
            this.mFramesPerSecond = 0;
            this.isCaton = 0;
        }
        return this.mEyeOfFPSModel;
    }

    @Override
    public ZYBLiveAPMMonitorType getType() {
        return ZYBLiveAPMMonitorType.FPS;
    }

    @Override
    public String getTag() {
        return "ZYBLiveAPMEyeOfFPS";
    }
}
