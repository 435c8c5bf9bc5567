/*
 * Drives a frame loop for subclasses that draw animation on an ordinary View. A background
 * RenderThread wakes about every 16 ms and calls postInvalidate. Each onDraw then paints the
 * background and, while the animation is started, draws a frame with the time elapsed since the
 * thread began. Frames go to the renderers from onCreateRenderer in list order, or to onRender
 * when that list is null. Attaching or resizing creates and starts a thread, and detaching stops
 * it and drops it. onPause and onResume park and wake the thread through surfaceLock, which guards
 * its flags.
 */
package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class RenderView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String TAG = "RenderView";
    /**
     * Static, so every RenderView and every thread share one monitor; a notifyAll from one view
     * wakes paused threads of all views, and each then rechecks its own flag.
     */
    private static final Object surfaceLock = new Object();

    private RenderThread renderThread;
    /**
     * Null selects the onRender path. A non-null list must not be empty, which onSizeChanged
     * enforces.
     */
    private List<Renderer> renderer;

    public RenderView(Context context) {
        this(context, null);
    }

    public RenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void onRender(Canvas canvas, long frameTime);

    public abstract void doDrawBackground(Canvas canvas);

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 7957, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        doDrawBackground(canvas);
        if (isStartAnim) {
            // frameTime is measured from RenderThread.startTime, which is set when run begins. For
            // example, a start at 1000 ms and a draw at 1250 ms give 250.
            render(canvas, System.currentTimeMillis() - renderThread.startTime);
        }
    }

    public List<Renderer> onCreateRenderer() {
        return null;
    }

    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7959, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (surfaceLock) {
            if (renderThread != null) {
                renderThread.paused = false;
                // Wakes a thread blocked in surfaceLock.wait inside run so it rechecks paused.
                surfaceLock.notifyAll();
            }
        }
    }

    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (surfaceLock) {
            if (renderThread != null) {
                // The thread blocks at its next pass through the loop, not at once; an
                // invalidation already posted still draws.
                renderThread.paused = true;
            }
        }
    }


    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7961, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (renderThread == null) {
            return;
        }
        synchronized (surfaceLock) {
            // finished must be true and paused false before notifyAll. A waiting thread then
            // leaves its inner wait loop, skips posting because running is false, and exits the
            // outer loop after its sleep.
            isStartAnim = false;
            renderThread.setRunning(false);
            renderThread.finished = true;
            renderThread.paused = false;
            surfaceLock.notifyAll();
            // Dropping the reference lets onAttachedToWindow build a new thread on a later attach,
            // since a Thread can be started only once.
            renderThread = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7962, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // An existing thread is kept; a thread is created and started only when none exists.
        if (renderThread != null) return;
        renderThread = new RenderThread(this);
        startAnim();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 7958, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        renderer = onCreateRenderer();
        // An empty list is rejected because it would draw nothing while also bypassing onRender.
        if (renderer != null && renderer.isEmpty()) {
            throw new IllegalStateException();
        }
        // A fresh thread replaces any earlier one, which is stopped first.
        synchronized (surfaceLock) {
            if (renderThread != null) {
                renderThread.setRunning(false);
                renderThread.finished = true;
                renderThread.paused = false;
                surfaceLock.notifyAll();
            }
            // The old thread finishes its current sleep and exits on its own; from here on the
            // view controls only the new one.
            renderThread = new RenderThread(this);
        }
        startAnim();
    }

    private void render(Canvas canvas, long frameTime) {
        if (PatchProxy.proxy(new Object[]{canvas, new Long(frameTime)}, this, changeQuickRedirect, false, 7963, new Class[]{Canvas.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (renderer != null) {
            // The size is read once per frame, before the renderers are called.
            for (int i = 0, n = renderer.size(); i < n; i++) {
                renderer.get(i).renderFrame(canvas, frameTime);
            }
        } else {
            onRender(canvas, frameTime);
        }
    }

    public void release() {

    }


    private boolean isStartAnim = false;

    public void startAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7964, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isStartAnim = true;
        startThread();
    }

    private void startThread() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7965, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // For a thread stopped by stopAnim but still looping, setting running back to true resumes
        // invalidation without a second start. The NEW check keeps start from being called twice,
        // which Thread forbids.
        if (renderThread != null && !renderThread.running) {
            renderThread.setRunning(true);
            try {
                if (renderThread.getState() == Thread.State.NEW) {
                    renderThread.start();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7966, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isStartAnim = false;
        if (renderThread != null && renderThread.running) {
            renderThread.setRunning(false);
            // interrupt cuts a sleep or wait short. run catches the InterruptedException and keeps
            // looping, but with running false it posts no further invalidations.
            renderThread.interrupt();
        }
    }

    public boolean isRunning() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7967, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return renderThread != null && renderThread.running;
    }

    public interface Renderer {

        void renderFrame(Canvas canvas, long frameTime);
    }

    public static class RenderThread extends Thread {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * finished ends the loop for good, paused blocks it on surfaceLock, and running only
         * decides whether invalidations are posted.
         */
        private boolean running = false;
        private boolean finished = false;
        private boolean paused = false;
        /**
         * Weak, so the thread does not keep a dropped view alive. Once the view is collected, the
         * loop sets running to false.
         */
        private WeakReference<RenderView> viewRef;
        public long startTime;

        public RenderThread(RenderView v) {
            super("RenderThread");
            viewRef = new WeakReference<>(v);
        }

        private RenderView getRenderView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7968, new Class[0], RenderView.class);
            if (result.isSupported) {
                return (RenderView) result.result;
            }

            return viewRef.get();
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7969, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            startTime = System.currentTimeMillis();
            while (!finished) {
                synchronized (surfaceLock) {
                    // A loop rather than an if, because the shared lock's notifyAll can wake a
                    // thread whose own view is still paused.
                    while (paused) {
                        try {
                            surfaceLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    if (running) {
                        if (getRenderView() != null) {
                            getRenderView().postInvalidate();
                        } else {
                            running = false;
                        }
                    }
                }

                try {
                    // About 60 invalidations a second. The sleep happens outside the lock, so the
                    // UI thread can take surfaceLock in the meantime.
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public void setRunning(boolean running) {
            this.running = running;
        }
    }
}
