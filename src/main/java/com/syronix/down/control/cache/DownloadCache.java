/*
 * Holds static download bookkeeping: a map keyed by string, the latest current and total counts,
 * and a progress value. Both methods synchronize on the class.
 */
package com.syronix.down.control.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedHashMap;

public class DownloadCache {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static LinkedHashMap<String, Integer> entries = new LinkedHashMap<>();
    private static int currentIndex;
    private static int totalCount;
    private static float progress;

    public static synchronized void updateEntry(String key, int current, int total) {
        if (PatchProxy.proxy(new Object[]{key, current, total}, (Object) null, changeQuickRedirect, true, 12840, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // clear sets the map to null, so after a clear this check skips the removal while the
        // counts are still recorded.
        if (entries != null) {
            entries.remove(key);
        }

        // Overwrites the previous counts, so only the latest pair is kept.
        currentIndex = current;
        totalCount = total;
    }

    public static synchronized void clear() {
        if (PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 12841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (entries != null) {
            entries.clear();
            entries = null;
        }

        progress = 0.0F;
    }
}
