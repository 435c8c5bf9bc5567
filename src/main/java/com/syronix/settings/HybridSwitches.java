/*
 * Reads one boolean from the hybrid_switches preferences on every call, without caching, so a host
 * change shows on the next call.
 */
package com.syronix.settings;

import android.content.Context;

import com.baidu.homework.base.AppContext;

/**
 * Switches of the hybrid SDK that the host may turn, kept in the app's preferences.
 */
public class HybridSwitches {

    static final String PREFS = "hybrid_switches";
    static final String KEY_DOWNLOAD_DISABLED = "download_disabled";

    private HybridSwitches() {
    }

    /**
     * True when the host stopped the download of offline page packages.
     */
    public static boolean isDownloadDisabled() {
        Context context = AppContext.getContext();
        // Without a context the answer is false, so downloads count as allowed.
        return context != null && context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_DOWNLOAD_DISABLED, false);
    }
}
