/*
 * Ends the calling process by killing its own pid, unless a loaded patch takes over the call.
 */
package com.dradenor.communication.core.util;

import android.os.Process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SystemUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void killProcess() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15800, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Process.killProcess(Process.myPid());
    }
}
