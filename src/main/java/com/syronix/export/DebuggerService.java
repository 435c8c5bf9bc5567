/*
 * Host hook that the router hands out; RouteConfigBase's default returns none.
 */
package com.syronix.export;

import android.app.Activity;

/**
 * Opens the web debugger for a page.
 */
public interface DebuggerService {
    void showDebugger(Activity activity);
}
