/*
 * Forwards the system's memory-trim signals to EventDispatcher and ignores configuration changes
 * and low-memory calls.
 */
package com.syronix.rlog.logger;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

/**
 * RLog的内存管理。只需要关注onTrimMemory的trim level
 *
 * TRIM_MEMORY_UI_HIDDEN、TRIM_MEMORY_MODERATE和TRIM_MEMORY_COMPLETE时通知EventDispatcher
 */
public class MemoryTrimCallback implements ComponentCallbacks2 {
    /**
     * Package-private, so only code in this package can create and register the callback.
     */
    MemoryTrimCallback() {}

    @Override
    public void onTrimMemory(int level) {
        // Any other level returns without action, and each matching call triggers handleTrimMemory
        // again.
        if (level == TRIM_MEMORY_UI_HIDDEN || level == TRIM_MEMORY_MODERATE
                || level == TRIM_MEMORY_COMPLETE) {
            EventDispatcher.handleTrimMemory();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        // Don't care
    }

    @Override public void onLowMemory() {
        // Don't care
    }
}
