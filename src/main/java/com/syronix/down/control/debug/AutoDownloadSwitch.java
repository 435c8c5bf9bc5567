/*
 * Static flag, true by default, that ThreadPoolManager.submitTasks checks before it submits any
 * task.
 */
package com.syronix.down.control.debug;

import com.meituan.robust.ChangeQuickRedirect;

public class AutoDownloadSwitch {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
