/*
 * Wraps a WindowManager so that adding, updating and removing views go through a delegate that
 * logs each call and contains failures. Callers get the wrapper from wrap(), and every overridden
 * method forwards to the wrapped target. When the target throws, a crash stat is sent first. Debug
 * builds then rethrow the failure as an IllegalArgumentException, while other builds log the stack
 * trace and return normally. getDefaultDisplay is forwarded with logging but without this
 * handling.
 */
package com.baidu.homework.livecommon.windowhook;

import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.livecommon.event.LiveLogEvents;
import com.baidu.homework.livecommon.event.StatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.logger.TagLogger;

/**
 * WM Hook
 */
public final class WindowManagerHook {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by the wrapper; all its messages, including the routine trace on every call, go out
     * at error level under "wms_hook".
     */
    private static final TagLogger logger = new TagLogger("wms", true);

    /**
     * 对WindowManager进行包装
     * @param windowManager WindowManager
     * @return wrapped WindowManager
     */
    public static WindowManager wrap(WindowManager windowManager) {
        // Unless a Robust patch supplies a result, each call creates a new wrapper; wrapping a
        // manager that is already wrapped nests another layer, so each call is logged once per
        // layer.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{windowManager}, null, changeQuickRedirect, true, 7097, new Class[]{WindowManager.class}, WindowManager.class);
        return proxy.isSupported ? (WindowManager) proxy.result : new WindowManagerWrapper(windowManager);
    }

    /**
     * Public so callers can hold the type, but the private constructor leaves wrap() as the only
     * way to create one.
     */
    public final static class WindowManagerWrapper implements WindowManager {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The real WindowManager that every call is delegated to; set once at construction.
         */
        private final WindowManager target;

        private WindowManagerWrapper(WindowManager target) {
            this.target = target;
        }

        @Override
        public Display getDefaultDisplay() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7099, new Class[0], Display.class);
            if (proxy.isSupported) {
                return (Display) proxy.result;
            }

            // Unlike the view methods, an exception from the target here reaches the caller
            // unchanged.
            logger.error("wms_hook", "hook getDefaultDisplay");
            return target.getDefaultDisplay();
        }

        @Override
        public void removeViewImmediate(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7100, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                logger.error("wms_hook", "hook removeViewImmediate");
                target.removeViewImmediate(view);
            } catch (Exception e) {
                // The stat is sent before the debug check, so it is recorded in debug and release
                // builds alike; removeViewImmediate shares the wmsRemoveViewCrash event with
                // removeView, so the stat cannot tell the two apart.
                StatUtils.sendStat(LiveLogEvents.wmsRemoveViewCrash);
                if (AppContext.isDebug()) {
                    // The rethrown exception carries only the original message; the original
                    // exception is not set as its cause.
                    throw new IllegalArgumentException(e.getMessage());
                } else {
                    // In release builds the failure is swallowed: the full stack trace is logged
                    // between start and end markers, and the method returns as if the call had
                    // succeeded.
                    logger.error("wms_hook", "======  hook removeViewImmediate catch error start ===== ");
                    logger.error("wms_hook", Log.getStackTraceString(e));
                    logger.error("wms_hook", "======  hook removeViewImmediate catch error end ===== ");
                }
            }
        }

        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 7101, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                logger.error("wms_hook", "hook addView");
                target.addView(view, params);
            } catch (Exception e) {
                // If addView fails in a release build, the view is not attached by this call, yet
                // the caller sees a normal return and cannot tell.
                StatUtils.sendStat(LiveLogEvents.wmsAddViewCrash);
                if (AppContext.isDebug()) {
                    throw new IllegalArgumentException(e.getMessage());
                } else {
                    logger.error("wms_hook", "======  hook addView catch error start ===== ");
                    logger.error("wms_hook", Log.getStackTraceString(e));
                    logger.error("wms_hook", "======  hook addView catch error end ===== ");
                }
            }
        }

        @Override
        public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
            if (PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 7102, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
                return;
            }
            logger.error("wms_hook", "hook updateViewLayout");
            try {
                target.updateViewLayout(view, params);
            } catch (Exception e) {
                // Failures here are reported under their own wmsUpdateViewCrash event.
                StatUtils.sendStat(LiveLogEvents.wmsUpdateViewCrash);
                if (AppContext.isDebug()) {
                    throw new IllegalArgumentException(e.getMessage());
                } else {
                    logger.error("wms_hook", "======  hook updateViewLayout catch error start ===== ");
                    logger.error("wms_hook", Log.getStackTraceString(e));
                    logger.error("wms_hook", "======  hook updateViewLayout catch error end ===== ");
                }
            }
        }

        @Override
        public void removeView(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7103, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                logger.error("wms_hook", "hook removeView");
                target.removeView(view);
            } catch (Exception e) {
                // Uses the same event as removeViewImmediate, with the same debug-rethrow and
                // release-swallow split.
                StatUtils.sendStat(LiveLogEvents.wmsRemoveViewCrash);
                if (AppContext.isDebug()) {
                    throw new IllegalArgumentException(e.getMessage());
                } else {
                    logger.error("wms_hook", "======  hook removeView catch error start ===== ");
                    logger.error("wms_hook", Log.getStackTraceString(e));
                    logger.error("wms_hook", "======  hook removeView catch error end ===== ");
                }
            }
        }
    }
}
