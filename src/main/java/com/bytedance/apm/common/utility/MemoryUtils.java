/*
 * Reports total device memory from an ActivityManager.MemoryInfo. The static initializer picks a
 * strategy once for the running API level: from Jelly Bean onward it reads totalMem, and on older
 * levels, which lack that field, it returns 0.
 */
package com.bytedance.apm.common.utility;

import android.app.ActivityManager;
import android.os.Build;

public class MemoryUtils {
    private static LegacyMemory strategy;

    public static class LegacyMemory {
        private LegacyMemory() {
        }

        public long getTotalMemory(ActivityManager.MemoryInfo memoryInfo) {
            return 0;
        }
    }

    public static class JellyBeanMemory extends LegacyMemory {
        private JellyBeanMemory() {
            super();
        }

        @Override
        public long getTotalMemory(ActivityManager.MemoryInfo memoryInfo) {
            return memoryInfo.totalMem;
        }
    }

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            strategy = new JellyBeanMemory();
        } else {
            strategy = new LegacyMemory();
        }
    }

    public static long getTotalMemory(ActivityManager.MemoryInfo memoryInfo) {
        return strategy.getTotalMemory(memoryInfo);
    }
}
