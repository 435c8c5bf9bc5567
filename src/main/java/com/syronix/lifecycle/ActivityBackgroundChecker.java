/*
 * Reads the process-wide lifecycle from ProcessLifecycleOwner, which reaches STARTED once any
 * activity starts; below that state the app counts as in the background.
 */
package com.syronix.lifecycle;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Tells whether the app is in the background: none of its activities is started.
 */
public class ActivityBackgroundChecker {

    private ActivityBackgroundChecker() {
    }

    public static boolean isAppInBackground(Activity activity) {
        return !ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
